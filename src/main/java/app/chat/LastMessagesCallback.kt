/*
 * Finishes a step on a conversation. If the conversation already has last messages, it is passed
 * to the callback with the incoming error. Otherwise it is reloaded from the local data source by
 * its id, and the first result, or null when none returns, is passed with the reload's error.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage

class LastMessagesCallback(
    private val conversation: ChatConversation,
    private val callback: (ChatConversation?, Throwable?) -> Unit
) : ResultCallback<ChatMessage> {
    override fun onResult(data: ChatMessage?, err: Throwable?) {
        val messages = conversation.lastMessages
        // Without last messages, reload the conversation by its id
        if (messages == null || messages.isEmpty()) {
            val idList = listOf(conversation.tChatConversation.conversation_id)
            LocalChatDataSource.queryConversationsByIds(idList) { conversationList2, err2 ->
                callback.invoke(
                    if (conversationList2 != null && conversationList2.isNotEmpty()) conversationList2[0] else null,
                    err2
                )
            }
            // Returning here makes the callback run only once, from the reload, and not also with
            // the conversation that lacks messages.
            return
        }

        callback.invoke(conversation, err)
    }
}
