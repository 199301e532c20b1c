/*
 * Sends a message within a resolved conversation and user. It invokes the function held in
 * messageRef with the message id and a MessageSentCallback, which is set up to pass the resulting
 * ChatMessage to an SmsMessageUpdater built from callback and descRef.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageSendLambda2(val messageRef: Ref.ObjectRef<Function2<Long, Function2<ChatMessage?, Throwable?, Unit>, Unit>>, val message: DTMessage, val descRef: Ref.ObjectRef<String>, val callback: Function2<TChatMessage?, Throwable?, Unit>) : Function3<ChatConversation, ChatUser, DTMessage, Unit> {
    override fun invoke(conversation: ChatConversation, user: ChatUser, msg: DTMessage) {
        // A new holder is made on each invocation, so each send gets its own updater.
        val updaterRef = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>()
        updaterRef.element = SmsMessageUpdater(callback, descRef, message)
        // The id comes from the msg argument, while the updater was built with the message field,
        // and the two are not required to be the same.
        messageRef.element.invoke(msg.msgId.toLong(), MessageSentCallback(updaterRef, msg, conversation, user))
    }

}
