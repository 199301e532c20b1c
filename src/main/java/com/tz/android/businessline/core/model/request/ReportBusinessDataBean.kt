/*
 * Carries a phone number, start and end times, both parties, a type code and a user id as one
 * request model.
 */
package com.tz.android.businessline.core.model.request

import androidx.annotation.Keep

@Keep
class ReportBusinessDataBean(
    /**
     * 电话号码
     */
    var phoneNum: String,
    /**
     * 开始时间
     */
    var beginTime: Long,
    /**
     * 结束时间
     */
    var endTime: Long,
    var fromPhoneNum: String,
    var toPhoneNum: String,
    var type: Int,
    var userId: String
)
