/*
 * Forwards a loaded ChatMessage, with the stored DTMessage, to the listener that listenerRef holds
 * when invoke runs; a null result is dropped.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

internal class MessageDispatcher(
    private val listenerRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
    val message: DTMessage
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(result: ChatMessage?, error: Throwable?) {
        if(result != null) {
            listenerRef.element.invoke(result, message)
        }
    }

}
