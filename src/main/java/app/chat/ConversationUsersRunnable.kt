/*
 * A Runnable that hands a conversation and its users to an optional callback with code 0 and no
 * error; a null callback makes it a no-op.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

internal class ConversationUsersRunnable(
        private val callback: ((ChatConversation, List<ChatUser>, Int, Throwable?) -> Unit)?,
        private val conversation: ChatConversation,
        private val users: List<ChatUser>)
    : Runnable {
    override fun run() {
        if (callback != null) {
            callback.invoke(conversation, users, 0, null)
        }
    }
}
