/*
 * Sends text once a conversation lookup returns. The outcome goes to the optional callback through
 * SendResultCallbackAdapter, which also carries the retry count and the sendSms flag travels with
 * the send.
 */
package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.easychat.module.ChatConversation

class ConversationSendAction2(
        private val text: String,
        private val sendSms: Boolean?,
        private val callback: ((Boolean, Throwable?) -> Unit)?,
        private val retryCount: Int?
) : (ChatConversation?, Int, Throwable?) -> Unit {
    override fun invoke(conv: ChatConversation?, _ts: Int, t: Throwable?) {
        if (conv != null) {
            ChatHelper.sendText(conv, text, null,
                    SendResultCallbackAdapter(callback, retryCount), null, sendSms)
        } else {
            // A failed lookup reports false with the lookup error, which may itself be null.
            callback?.invoke(false, t)
        }
    }
}
