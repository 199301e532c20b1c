package app.chat

import com.tz.android.easychat.module.ChatConversation

internal class ConversationCallback(
    private val callback: ((ChatConversation?, Int, Throwable?) -> Unit)?
) : (ChatConversation?, List<String>?, Int, Throwable?) -> Unit {
    /**
     * Drops the List<String> argument and passes only conversation, count and error.
     */
    override fun invoke(p1: ChatConversation?, p2: List<String>?, p3: Int, p4: Throwable?) {
        callback?.invoke(p1, p3, p4)
    }
}
