package com.tz.android.easychat.db

// 聊天消息类型
enum class ChatMessageType(val value: Int) {
    //文本消息
    Txt(1),
    //图片消息
    Img(2),
    //语音
    Audio(3),
    //视频
    Video(4),
    //定位
    Location(5),
    //名片
    BusinessCard(6),
    //通话记录
    CallRecord(7),
    //消息备注
    MsgNote(8),
    //官方消息
    OfficialMsg(9),
    //语音留言消息
    VoiceMail(10),
    //自动回复消息
    AutoReplay(11)
}
