/*
 * Adapts a chat message result to a callback that takes the message and the original DTMessage; a
 * null result is dropped along with its error.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageCallbackInvoker(private val callback: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,private val message: DTMessage) :
    Function2<ChatMessage?, Throwable?, Unit> {
    override fun invoke(cm: ChatMessage?, e: Throwable?) {
        if (cm != null)
            callback.element(cm, message)
    }
}
