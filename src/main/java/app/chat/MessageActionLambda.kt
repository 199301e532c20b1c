/*
 * Adapts a (message, error) result to the action held in actionRef, calling it with the message
 * and the captured DTMessage; a null message drops the result.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

internal class MessageActionLambda(private val actionRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>, private val msg: DTMessage) : (ChatMessage?, Throwable?) -> Unit {

    override fun invoke(message: ChatMessage?, error: Throwable?) {
        if (message != null) {
            actionRef.element.invoke(message, msg)
        }
    }
}
