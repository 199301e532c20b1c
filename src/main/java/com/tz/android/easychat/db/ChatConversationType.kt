package com.tz.android.easychat.db

//聊天类型
enum class ChatConversationType(val value: Int) {
    //官方聊天
    Official(1),
    //普通聊天
    NormalChat(2)
}
