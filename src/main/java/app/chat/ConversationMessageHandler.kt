/*
 * Links a received DTMessage to status updating. It builds a MessageStatusUpdater for the original
 * message and asks the stored loader for the ChatMessage with the received msgId. That load runs
 * through an SmsSendResultHandler holding the updater, the conversation and the user.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

internal class ConversationMessageHandler(
    private val messageLoaderRef: Ref.ObjectRef<(Long, (ChatMessage, Throwable?) -> Unit) -> Unit>,
    private val message: DTMessage,
    private val tag: Ref.ObjectRef<String>,
    private val callback: (TChatMessage?, Throwable?) -> Unit
) : (ChatConversation, ChatUser, DTMessage) -> Unit {
    override fun invoke(conversation: ChatConversation, user: ChatUser, received: DTMessage) {
        val updaterRef = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>()
        updaterRef.element = MessageStatusUpdater(callback, tag, message)
        // messageLoaderRef is read at call time, so its loader must be set before invoke runs.
        messageLoaderRef.element(received.msgId.toLong(), SmsSendResultHandler(updaterRef, received, conversation, user))
    }
}
