/*
 * Turns a conversation result callback into a completion hook: onDone runs, if set, whatever the
 * result or error.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatConversation

class ConversationCompletionCallback(val onDone: (() -> Unit)?) : ResultCallback<ChatConversation> {

    override fun onResult(result: ChatConversation?, error: Throwable?) {
        onDone?.invoke()
    }
}
