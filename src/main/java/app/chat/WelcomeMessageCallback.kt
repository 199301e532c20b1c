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
    override fun onResult(t: ChatConversation?, cause: Throwable?) {
        // On success a fixed official welcome message is added before LastMessagesCallback
        // reports. A null conversation passes the error straight through.
        if (null != t) {
            LocalChatDataSource.createMessage(
                t,
                chatUser,
                0,
                ChatMessage.OfficialMsg(
                    "Welcome on board!",
                    "Welcome on board!"
                ),
                LastMessagesCallback(t, conversationCallback)::onResult
            )
        } else {
            conversationCallback.invoke(t, cause)
        }
    }
}
