/*
 * Relays a conversation-load result onto ChatSender.sendHandler, posting one runnable that also
 * carries the error when the conversation is null, and another that drops the error when it is
 * loaded.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

internal class ConversationLoadCallback(
    private val chatUsers: List<ChatUser>,
    private val callback: ((ChatConversation?, List<ChatUser>, Int, Throwable?) -> Unit)?
) : ResultCallback<ChatConversation> {
    /**
     * Because the result is posted rather than invoked, the callback runs on the thread behind
     * sendHandler, not on the thread that delivered the result.
     */
    override fun onResult(conversation: ChatConversation?, error: Throwable?) {
        if (conversation == null) {
            ChatSender.sendHandler.post(
                ConversationCallbackRunnable2(
                    callback,
                    conversation,
                    chatUsers,
                    error
                )
            )
        } else
            ChatSender.sendHandler.post(
                ConversationUsersRunnable(
                    callback,
                    conversation,
                    chatUsers
                )
            )
    }
}
