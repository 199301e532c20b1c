/*
 * Forwards a received chat message, with its DTMessage, to the shared send function. With no
 * message, it asks ChatHelper.sendVideoMessage to produce one from the conversation, the user and
 * the DTMessage id, and a MessageSendLambda3 finishes that same send.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageSendOrFallbackLambda(
    private val callbackRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
    private val dtMessage: DTMessage,
    private val conversation: ChatConversation,
    private val user: ChatUser
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(message: ChatMessage?, e: Throwable?) {
        if (message != null) {
            callbackRef.element.invoke(message, dtMessage)
        } else {
            // Only a null message leads here, and the error argument is not checked.
            ChatHelper.sendVideoMessage(
                conversation,
                user,
                dtMessage.msgId.toLong(),
                MessageSendLambda3(callbackRef, dtMessage)
            )
        }
    }
}
