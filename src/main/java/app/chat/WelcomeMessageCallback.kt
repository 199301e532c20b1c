/*
 * Once a conversation is available, adds an official welcome message to it as chatUser and lets
 * LastMessagesCallback report the outcome to conversationCallback.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser

internal class WelcomeMessageCallback(
    val chatUser: ChatUser,
    val conversationCallback: (ChatConversation?, Throwable?) -> Unit
) : ResultCallback<ChatConversation> {
    override fun onResult(conversation: ChatConversation?, cause: Throwable?) {
        // Without a conversation no message is created, and the error goes straight to
        // conversationCallback with a null conversation.
        if (null != conversation) {
            LocalChatDataSource.createMessage(
                conversation,
                chatUser,
                0,
                ChatMessage.OfficialMsg(
                    "Welcome on board!",
                    "Welcome on board!"
                ),
                LastMessagesCallback(conversation, conversationCallback)::onResult
            )
        } else {
            conversationCallback.invoke(conversation, cause)
        }
    }
}
