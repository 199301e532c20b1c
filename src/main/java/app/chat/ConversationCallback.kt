package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

internal class ConversationCallback(
    private val callback: ((ChatConversation?, Int, Throwable?) -> Unit)?
) : (ChatConversation?, List<ChatUser>?, Int?, Throwable?) -> Unit {
    /**
     * Drops the List<ChatUser> argument and passes only conversation, count (0 when null) and error.
     */
    override fun invoke(conversation: ChatConversation?, users: List<ChatUser>?, count: Int?, error: Throwable?) {
        callback?.invoke(conversation, count ?: 0, error)
    }
}
