package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.easychat.module.ChatConversation

class ConversationSendAction2(
        private val conversationId: String,
        private val sendFlag: Boolean?,
        private val callback: ((Boolean, Throwable?) -> Unit)?,
        private val retryCount: Int?
) : (ChatConversation?, Int, Throwable?) -> Unit {
    override fun invoke(conv: ChatConversation?, _ts: Int, t: Throwable?) {
        // Without a conversation nothing is sent and the lookup error goes to the callback, if
        // set.
        if (conv != null) {
            ChatHelper.sendText(conv, conversationId, null,
                    SendResultCallbackAdapter(callback, retryCount), null, sendFlag)
        } else {
            callback?.invoke(false, t)
        }
    }
}
