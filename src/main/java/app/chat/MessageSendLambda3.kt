/*
 * Passes a non-null chat message, together with the stored DTMessage, to the function currently
 * held in the shared reference. A null message and any error are dropped.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageSendLambda3(
    private val sendRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
    private val dtMessage: DTMessage
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        message?.let { sendRef.element.invoke(it, dtMessage) }
    }
}
