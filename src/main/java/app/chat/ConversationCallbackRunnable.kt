/*
 * Delivers the first conversation and the user list to an optional callback with 0 and a null
 * error when run; an empty conversation list throws.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

class ConversationCallbackRunnable(
    private val callback: ((ChatConversation, List<ChatUser>, Int, Throwable?) -> Unit)?,
    private val conversations: List<ChatConversation>,
    private val users: List<ChatUser>,
) : Runnable {
    override fun run() {
        callback?.invoke(conversations[0], users, 0, null)
    }
}
