package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

class ConversationSendAction(
    private val activity: ChatActivity,
    private val requestTime: Long?,
    private val conversationId: String
) : (ChatConversation?) -> Unit {
    override fun invoke(conv: ChatConversation?) {
        // A null conversation sends nothing.
        conv ?: return
        // The handler and callback share this holder, so both see the message once it exists.
        val messageHolder = ObjectRef<ChatMessage>()
        ChatHelper.sendTextWithDefaults(conv, conversationId, SendMessageHandler(activity, messageHolder), SendMessageCallback(activity, messageHolder), requestTime)
    }
}
