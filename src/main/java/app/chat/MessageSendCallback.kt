/*
 * Adapts a send result to a success handler that is read from its ObjectRef at call time, so the
 * handler can be set after this object is built.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageSendCallback(
    val onSuccess: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
    val dtMessage: DTMessage
) : (ChatMessage?, Throwable?) -> Unit {

    override fun invoke(chatMessage: ChatMessage?, throwable: Throwable?) {
        // A null chat message means nothing is called, and the throwable is never looked at.
        if (chatMessage != null) {
            onSuccess.element.invoke(chatMessage, dtMessage)
        }
    }
}
