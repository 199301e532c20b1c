/*
 * Holds one delayed SMS record and derives its state from the status string: "-1" is error, "2" is
 * in progress and "3" is success, with error or success counting as done. It also checks whether
 * the receiving number looks like a global phone number.
 */
package com.tz.android.businessline.core.model.response

import android.telephony.PhoneNumberUtils
import java.util.regex.Pattern

data class SmsDelayItem(
    var userId: String?,
    var deviceId: String?,
    var sendPhoneNum: String?,
    var receivePhoneNum: String?,
    var status: String?,
    var delayTime: String?,
    var createTime: String?,
    var id: String?,
    var taskId: String?,
    var msg: String?
) {
    /**
     * A null status becomes "null" through toString, so it matches none of these states.
     */
    fun isError(): Boolean = status.toString().equals("-1")

    fun isIng(): Boolean = status.toString().equals("2")

    fun isSuccess(): Boolean = status.toString().equals("3")

    fun isDone(): Boolean = isError() || isSuccess()

    fun isNumberRecognizable(): Boolean {
        // Strip brackets and whitespace before validating the number
        val number: String? = receivePhoneNum?.trim()?.toString()?.let { str ->
            Pattern.compile("\\(|\\)|\\s").matcher(str).replaceAll("")
        }
        // For example, " (555) 123 4567" is checked as "5551234567".
        return PhoneNumberUtils.isGlobalPhoneNumber(number)
    }
}
