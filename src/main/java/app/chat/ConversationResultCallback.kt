/*
 * Adapts an untyped ResultCallback to MsgNoteSender by casting the result to TChatConversation and
 * forwarding it with the error.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatConversation

class ConversationResultCallback(private val listener: MsgNoteSender?) : ResultCallback<Any?> {
    override fun onResult(result: Any?, error: Throwable?) {
        val conversation = result as TChatConversation?
        listener?.onResult(conversation, error)
    }
}
