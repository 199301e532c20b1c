/*
 * Reacts to the result of creating a conversation by sending the pending text into it, passing
 * delaySendTime through to the send.
 */
package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class CreateChatConversationCallback(private val activity: CreateChatActivity, private val delaySendTime: Long?, private val text: String) : (ChatConversation?) -> Unit {
    override fun invoke(value: ChatConversation?) {
        // With a null conversation the callback does nothing and no message is sent.
        value?.let { conv ->
            val messageRef: Ref.ObjectRef<ChatMessage?> = Ref.ObjectRef()
            ChatHelper.sendTextWithDefaults(
                conv,
                text,
                SendTextCallback(messageRef, activity),
                CreateChatCallback(messageRef, value, activity),
                delaySendTime
            )
        }
    }
}
