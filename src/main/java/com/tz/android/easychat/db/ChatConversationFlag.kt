package com.tz.android.easychat.db

//整体的对话Flag
enum class ChatConversationFlag(val value: Int) {
    //从会话列表中删除
    RemovedFromChatConversationList(0x0001)
}
