/*
 * Routes a resolved message and the captured DTMessage to the handler held in callbackRef. With no
 * message, it falls back to sending an audio message for the same id.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

internal class MessageSentCallback(private val callbackRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
                                   private val msg: DTMessage,
                                   private val conversation: ChatConversation,
                                   private val user: ChatUser) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        if (message != null) {
            callbackRef.element.invoke(message, msg)
        } else {
            // The fallback's MessageCallbackInvoker reads the same ref, so both paths reach
            // whichever handler it holds when called.
            ChatHelper.sendAudioMessage(conversation, user,
                    msg.msgId.toLong(), 0, 0, MessageCallbackInvoker(callbackRef, msg))
        }
    }

}
