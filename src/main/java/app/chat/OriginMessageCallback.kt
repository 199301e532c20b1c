/*
 * Last step of the create chain: when the origin query returns a message, both are wrapped in the
 * conversation held by the ref. The pair holds the queried origin message first and the newly
 * created message second. A null query result reports a fixed error instead.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class OriginMessageCallback(
    val conversationRef: Ref.ObjectRef<ChatConversation>,
    val message: TChatMessage,
    val callback: app.hub.ResultCallback<Pair<ChatMessage, ChatMessage>>?
 ) : app.hub.ResultCallback<Any?> {
    override fun onResult(result: Any?, e: Throwable?) {
        val chatMessage = result as TChatMessage?
        if (chatMessage != null) {
            val msg = ChatMessage(conversationRef.element, chatMessage)
            val subMsg = ChatMessage(conversationRef.element, message)
            // Success always reports a null error; the incoming e is ignored.
            callback?.onResult(Pair(msg, subMsg), null)
        } else {
            callback?.onResult(null, Throwable("final query origin message failed"))
        }
    }
}
