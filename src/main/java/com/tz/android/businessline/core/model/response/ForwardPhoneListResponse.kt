/*
 * Holds the forwarding mode and its list of forwarding numbers.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class ForwardPhoneListResponse(val forwardType: Int?, val forwardPhoneList: MutableList<ForwardPhoneListItem>?) : Serializable {
        /**
         * Null or any value other than 1 counts as off.
         */
        fun isTurnOn(): Boolean = forwardType != null && forwardType == 1

        override fun toString(): String {
                return "ForwardPhoneListResponse(forwardType=$forwardType, forwardPhoneList=$forwardPhoneList)"
        }
}
