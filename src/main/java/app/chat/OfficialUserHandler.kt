/*
 * Given the official account user, posts a task to ChatSender's send handler. The task queries
 * conversations between the current user, read when it runs, and that account. It hands
 * OfficialConversationCallback the user and the stored callback.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

/**
 * 查询当前用户与官方账号之间的会话
 * */
class OfficialUserHandler(private val callback: (conversation: ChatConversation?, throwable: Throwable?) -> Unit) : Function1<ChatUser, Unit> {

    override fun invoke(officialUser: ChatUser) {
        ChatSender.sendHandler.post { ChatSender.queryConversationsByUsers(listOf(ChatSender.currentUser, officialUser), app.chat.OfficialConversationCallback(officialUser, callback)) }
    }

}
