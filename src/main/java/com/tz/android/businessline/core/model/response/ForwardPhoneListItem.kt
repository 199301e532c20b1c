/*
 * Holds one forwarding number with an optional name and a selection flag.
 */
package com.tz.android.businessline.core.model.response

import java.io.Serializable

data class ForwardPhoneListItem(var phoneNum: String, var tmpName: String?, var choseFlag: Int/* 1 选中*/) : Serializable {
        /**
         * Only choseFlag 1 means selected.
         */
        fun isChose(): Boolean = choseFlag == 1
        override fun toString(): String {
                return "ForwardPhoneListItem(phoneNum=$phoneNum, tmpName=$tmpName, choseFlag=$choseFlag)"
        }

}
