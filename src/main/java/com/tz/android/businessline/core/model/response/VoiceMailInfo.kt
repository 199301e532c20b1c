package com.tz.android.businessline.core.model.response

/**
 * 语音邮件信息
 * */
data class VoiceMailInfo(
    /**  语音信箱设置 */
    var defaultGreetings: Int?,
    var greetingsVersion: Int?,
    /** 是否使用语音邮箱 */
    var useVoicemail: Int?,
    /** 语音邮箱到期时间*/
    var voicemailExpireTime: Long?,
    /** 语音邮箱状态*/
    var voicemailStatus: Int?,
    /** 语音邮箱类型 */
    var voicemailType: Int?,
    /** 语音邮箱 ID */
    var voicemailId: String?,
    var voiceType: Int?
)
