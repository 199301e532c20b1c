/*
 * Completes a message lookup by attaching the message's conversation before handing the message to
 * callback. A null message is forwarded with its error at once.
 */
package app.chat

import app.chat.LocalChatDataSource.queryConversationsByIds
import app.hub.ResultCallback

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage

class ChatMessageCallback3(val callback: ResultCallback<ChatMessage>?) : ResultCallback<Any?> {
    override fun onResult(result: Any?, e: Throwable?) {
        val message = result as ChatMessage?
        if (message != null) {
            queryConversationsByIds(listOf(message.tChatMessage.conversation_id)) { conversations: List<ChatConversation>?, e: Throwable? ->
                if (conversations != null && conversations.isNotEmpty()) {
                    // If no conversation comes back, cConversation is left unchanged but the
                    // message is still delivered, together with the conversation query's error.
                    message.cConversation = conversations[0]
                }
                callback?.onResult(message, e)
            }
        } else {
            callback?.onResult(null, e)
        }
    }

}
