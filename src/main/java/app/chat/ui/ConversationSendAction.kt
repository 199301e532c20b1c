/*
 * Sends a text into a resolved conversation through sendTextWithDefaults, with an optional delay,
 * and wires a send handler and a send callback to it.
 */
package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

class ConversationSendAction(
    private val activity: ChatActivity,
    private val delaySendTime: Long?,
    private val text: String
) : (ChatConversation?) -> Unit {
    override fun invoke(conversation: ChatConversation?) {
        // No conversation means no send and neither listener is created.
        conversation ?: return
        // A fresh, empty holder is made for each send and is shared by both listeners, so separate
        // sends never share one message reference.
        val messageHolder = ObjectRef<ChatMessage>()
        ChatHelper.sendTextWithDefaults(conversation, text, SendMessageHandler(activity, messageHolder), SendMessageCallback(activity, messageHolder), delaySendTime)
    }
}
