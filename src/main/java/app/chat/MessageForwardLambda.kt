/*
 * Passes a non-null ChatMessage, together with the held DTMessage, to the shared sender, while a
 * null message and any error are dropped.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageForwardLambda(
   private val sender: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
   private val message: DTMessage
) : (ChatMessage?, Throwable?) -> Unit {
   override fun invoke(msg: ChatMessage?, error: Throwable?) {
     msg?.let { sender.element(it, message) }
   }
}
