/*
 * Handles a message lookup result: a found ChatMessage goes straight to the callback held in
 * callbackRef together with the DTMessage. When nothing is found, an image message is sent with
 * the DTMessage's id, and MessageSendCallback delivers the outcome to the same callback.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class ResolveMessageAction(
    val callbackRef: Ref.ObjectRef<Function2<ChatMessage, DTMessage, Unit>>,
    val message: DTMessage,
    val conversation: ChatConversation,
    val user: ChatUser): Function2<Any?, Any?, Unit> {

    override fun invoke(found: Any?, error: Any?) {
        // The error argument is not read; only whether a message was found decides the path.
        val result = found as ChatMessage?
        if (result != null) {
            callbackRef.element.invoke(result, message)
        } else {
            val msgId = message.msgId
            ChatHelper.sendImageMessage(conversation, user,
                msgId.toLong(), MessageSendCallback(callbackRef, message))
        }
    }

}
