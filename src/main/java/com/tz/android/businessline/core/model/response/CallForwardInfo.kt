/*
 * Holds nullable call-forwarding settings: a flag, country and destination codes, and a number.
 */
package com.tz.android.businessline.core.model.response

data class CallForwardInfo(
        var callForwardFlag: Int?,
        var forwardCountryCode: Int?,
        var forwardDestCode: Int?,
        var forwardNumber: String?
)
