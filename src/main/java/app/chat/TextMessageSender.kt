/*
 * Routes the result of a message lookup. A found chat message goes straight to the listener,
 * together with the DTMessage. When nothing is found, a business-card message is sent for the
 * conversation and user, and its result is forwarded to the same listener through
 * MessageForwardLambda.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import me.syvovik.app.im.datatype.message.DTMessage
import kotlin.jvm.internal.Ref

class TextMessageSender(
    private val listenerRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
    private val message: DTMessage,
    private val conversation: ChatConversation,
    private val user: ChatUser
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(chatMessage: ChatMessage?, err: Throwable?) {
        // The error argument is not read; only whether a chat message arrived decides the path.
        if (chatMessage != null) {
            listenerRef.element.invoke(chatMessage, message)
        } else {
            ChatHelper.sendBusinessCardMessage(
                conversation, user, message.msgId.toLong(),
                message.content, MessageForwardLambda(listenerRef, message)
            )
        }
    }
}
