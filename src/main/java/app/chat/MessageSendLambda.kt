package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

internal class MessageSendLambda(private val sendRef: Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
                                 private val msg: DTMessage,
                                 private val descRef: Ref.ObjectRef<String>,
                                 private val callback: (TChatMessage?, Throwable?) -> Unit) : (ChatConversation, ChatUser, DTMessage) -> Unit {

    /**
     * The send uses the received message's id, but SmsMessageHandler keeps the captured msg. The handler sits in a
     * ref, so ResolveMessageAction sees any later replacement.
     */
    override fun invoke(conv: ChatConversation, user: ChatUser, received: DTMessage) {
        val callbackRef = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>()
        callbackRef.element = SmsMessageHandler(callback, descRef, msg)
        sendRef.element.invoke(received.msgId.toLong(), ResolveMessageAction(callbackRef, received, conv, user))
    }
}
