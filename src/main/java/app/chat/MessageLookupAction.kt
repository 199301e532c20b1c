package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

/*===============================================*/
/*=== Lambda to replace inner/anonymous classes ===*/
/*===============================================*/

class MessageLookupAction(
        val lookupRef: Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
        val message: DTMessage,
        val descRef: Ref.ObjectRef<String>,
        val onError: (TChatMessage?, Throwable?) -> Unit
) : (ChatConversation, ChatUser, DTMessage) -> Unit {
    /**
     * Wraps onError, descRef and message in an enricher, then looks up photoMessage by its msg
     * id. msgId must parse as a Long, or toLong throws NumberFormatException.
     */
    override fun invoke(
            conversation: ChatConversation,
            user: ChatUser,
            photoMessage: DTMessage
    ) {
        val messageEnricherContainer = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>()
        messageEnricherContainer.element = MessageEnricher(onError, descRef, message)
        lookupRef.element.invoke(
                photoMessage.msgId.toLong(),
                MessageSendOrFallbackLambda(messageEnricherContainer, photoMessage, conversation, user)
        )
    }
}
