/*
 * Second step of a chain: when the created TChatMessage arrives, the message with messageId is
 * queried and OriginMessageCallback pairs both. A null result ends the chain with a fixed error,
 * replacing whatever e held.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class CreateMessageCallback(
    val messageId: Long,
    val callback: app.hub.ResultCallback<Pair<ChatMessage,ChatMessage>>?,
    val conversationRef: Ref.ObjectRef<ChatConversation>
) : ResultCallback<Any?> {
    override fun onResult(result: Any?, e: Throwable?) {
        val message = result as TChatMessage?
        if (message != null) {
            LocalChatDataSource.queryTChatMessage(messageId, OriginMessageCallback(conversationRef, message, callback))
        } else {
            callback?.onResult(null, Throwable("create message failed"))
        }
    }
}
