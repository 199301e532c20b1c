package com.tz.android.easychat.db

//消息Flag
enum class ChatMessageFlag(val value: Int) {
    // 表示消息读取状态
    G1Mask(0x000F),
    // 消息未读
    G1MsgUnRead(0x0001),
    //消息已读
    G1MsgAlreadyRead(0x0002),
    // 表示消息发送状态
    G2Mask(0x00F0),
    //消息状态发送中
    G2MsgTransporting(0x0010),
    //消息状态已发送
    G2MsgTransported(0x0020),
    //消息状态发送失败
    G2MsgTransportFailed(0x0040),
    //消息有效状态相关
    G3Mask(0x0F00),
    //消息被删除
    G3MsgDeleted(0x0100)
}
