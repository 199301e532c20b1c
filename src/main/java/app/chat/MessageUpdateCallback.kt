/*
 * Forwards an updated chat message to the function held in callbackRef, or logs an error under the
 * tag when the update produced no message.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

/*===============================================*/
/*=== Lambda to replace inner/anonymous classes ===*/
/*===============================================*/

class MessageUpdateCallback(
        val callbackRef: Ref.ObjectRef<(ChatMessage) -> Unit>,
        val tag: Ref.ObjectRef<String>
) : (ChatMessage?) -> Unit {
    override fun invoke(message: ChatMessage?) {
        if (message != null) {
            // The ref is read on each call rather than at construction.
            callbackRef.element.invoke(message)
        } else {
            TZLog.e(tag.element, "updateMessage error 0x0001")
        }
    }
}
