/*
 * Wraps the server's credit flag.
 */
package com.tz.android.businessline.core.model.response

data class GetBalanceResponse(
        var hasCredit: Int?) {
        /**
         * Only hasCredit 1 passes; null fails.
         */
        val isOk: Boolean
                get() = hasCredit == 1


        override fun toString(): String {
                return "GetBalanceResponse(hasCredit=$hasCredit)"
        }
}
