/*
 * Routes a result: a non-null chat message goes with the DTMessage to the handler in sendRef,
 * otherwise the DTMessage is cast to DTEnterpriseCallMsg and given to the handler in callEventRef.
 * Both refs are read at call time, and cause is not used.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTMessage

internal class MessageOrCallDispatcher(
    val sendRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
    val message: DTMessage,
    val callEventRef: Ref.ObjectRef<(DTEnterpriseCallMsg) -> Unit>
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(chatMessage: ChatMessage?, cause: Throwable?) {
        if (null != chatMessage) {
            sendRef.element.invoke(chatMessage, message)
        } else callEventRef.element.invoke(message as DTEnterpriseCallMsg)
    }
}
