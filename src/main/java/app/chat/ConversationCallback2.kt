/*
 * Adapts a plain two-argument function to the ResultCallback interface, passing the conversation
 * and error through unchanged.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatConversation

class ConversationCallback2(
    private val callback: (ChatConversation?, Throwable?) -> Unit
) : ResultCallback<ChatConversation> {
    override fun onResult(result: ChatConversation?, error: Throwable?) {
        callback.invoke(result, error)
    }
}
