/*
 * Holds the automatic SMS reply text and its on/off flag, both nullable.
 */
package com.tz.android.businessline.core.model.response

data class AutoSmsReplyInfo(
    /** 自动回复内容 **/
    var autoSMSContent: String?,
    /** 是否开启自动回复功能 **/
    var autoSMSReply: Int?
)
