/*
 * Handles the send result for an enterprise call message. A non-null chat message is passed, with
 * the original message, to the function held in callbackRef, and then the RtProperties entry named
 * by key is removed.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.im.core.RtProperties

/*===============================================*/
/*=== Lambda to replace inner/anonymous classes ===*/
/*===============================================*/

class SendMessageCallback(
        val callbackRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
        val message: DTEnterpriseCallMsg,
        val key: Ref.ObjectRef<String>
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(
            result: ChatMessage?,
            exception: Throwable?
    ) {
        // A null result skips both steps, so the RtProperties entry stays in place after a
        // failure.
        if (result != null) {
            callbackRef.element.invoke(result, message)
            RtProperties.rmv(key.element)
        }
    }
}
