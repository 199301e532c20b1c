package com.tz.android.easychat.db

//聊天对话成员
enum class TChatConversationMemberFlag(val value: Int) {
    //普通成员
    Normal(0),
    //管理员
    Administrator(0x0001),
}
