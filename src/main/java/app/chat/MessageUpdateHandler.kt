/*
 * On a message update, passes a non-null message to the function held in callbackRef, read at call
 * time. A null message only logs an error under the shared tag.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class MessageUpdateHandler(
    private val callbackRef: Ref.ObjectRef<(message: ChatMessage) -> Unit>,
    private val logTag: Ref.ObjectRef<String>
) : (ChatMessage?) -> Unit {
    override fun invoke(chatMessage: ChatMessage?) {
        if (chatMessage != null) {
            callbackRef.element(chatMessage)
        } else {
            TZLog.e(logTag.element, "updateMessage error 0x0002")
        }
    }
}
