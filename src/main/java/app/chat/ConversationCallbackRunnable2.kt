/*
 * A Runnable that hands a conversation, its users and an error to an optional callback with the
 * fixed code 2; without a callback, running it does nothing.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

internal class ConversationCallbackRunnable2(val callback: ((ChatConversation?, List<ChatUser>, Int, Throwable?) -> Unit)?,
                                             private val conversation: ChatConversation?,
                                             private val users: List<ChatUser>,
                                             private val error: Throwable?) : Runnable {

    override fun run() {
        if (callback != null) {
            callback.invoke(conversation, users, 2, error)
        }
    }

}
