/*
 * Forwards a message. When invoked with a conversation, user and message, it wraps the failure
 * callback, desc ref and outer message in a MessageUpdateLambda. It then calls the send function
 * held in sendFunctionRef with the forwarded message's id and a TextMessageSender built from that
 * listener and the three arguments.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class ForwardMessageHandler(
    private val sendFunctionRef: Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
    private val message: DTMessage,
    private val descRef: Ref.ObjectRef<String>,
    private val failureCallback: (TChatMessage?, Throwable?) -> Unit
) : (ChatConversation, ChatUser, DTMessage) -> Unit {
    override fun invoke(conversation: ChatConversation, user: ChatUser, msg: DTMessage) {
        // The sender is given the ref, not the lambda, so it reads whatever listener the ref holds
        // when it uses it.
        val listenerRef = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>()
        // The update listener wraps the outer message and desc ref, while the send callback is built
        // around the forwarded msg.
        listenerRef.element = MessageUpdateLambda(failureCallback, descRef, message)

        sendFunctionRef.element(msg.getMsgId().toLong(), TextMessageSender(listenerRef, msg, conversation, user))
    }
}
