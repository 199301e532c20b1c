/*
 * Receives resolved users and posts a ConversationUsersTask for them to mainHandler, so the
 * conversation lookup runs through that handler rather than in the caller.
 */
package app.chat

import app.chat.LocalChatDataSource.mainHandler
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

class ConversationUsersLambda(val callback: Function4<ChatConversation?, List<ChatUser>?, Int?, Throwable?, Unit>?) : Function1<List<ChatUser>, Unit> {
    override fun invoke(users: List<ChatUser>) {
        mainHandler.post(ConversationUsersTask(users, callback))
    }

}
