/*
 * Handles an incoming text message. It builds a TextMessageUpdater and passes it, inside a
 * MessageFallbackLambda, to the send function held in senderRef, together with the message id. The
 * Ref holders are read when invoke runs, not when the handler is built, so values assigned to them
 * in between are the ones used.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import kotlin.jvm.internal.Ref

class TextMessageHandler(
    private val onResult: (TChatMessage, Throwable?) -> Unit,
    private val tagRef: Ref.ObjectRef<String>,
    private val senderRef: Ref.ObjectRef<(Long, (ChatMessage, Throwable) -> Unit) -> Unit>,
    private val descRef: Ref.ObjectRef<String>,
    private val message: DTMessage
) : (ChatConversation, ChatUser, DTMessage) -> Unit {
    override fun invoke(conversation: ChatConversation, user: ChatUser, msg: DTMessage) {
        TZLog.i(tagRef.element, "handle text message")
        // The updater goes in a Ref so that the fallback lambda and anything it creates share the
        // same listener object.
        val listenerRef = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>()
        // The updater gets the constructor's message for the stored description, while msg
        // supplies the id; descRef is passed on to it.
        listenerRef.element = TextMessageUpdater(tagRef, message, descRef, onResult)
        // The id passed here comes from the invocation's msg, not from the message given to the
        // constructor.
        senderRef.element.invoke(
            msg.msgId.toLong(), MessageFallbackLambda(
                listenerRef,
                msg,
                conversation,
                user
            )
        )
    }
}
