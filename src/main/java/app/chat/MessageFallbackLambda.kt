/*
 * Forwards a loaded ChatMessage together with the held DTMessage to the shared fallbackSender.
 * When no message was found, it sends the DTMessage's content as a new text message instead.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageFallbackLambda(
   private val fallbackSender: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>,
   private val message: DTMessage,
   private val conversation: ChatConversation,
   private val user: ChatUser
) : (ChatMessage?, Throwable?) -> Unit {
   override fun invoke(msg: ChatMessage?, error: Throwable?) {
     if (msg != null) {
       fallbackSender.element.invoke(msg, message)
     } else {
       // The error argument is ignored here. The new message reuses the DTMessage id and hands its
       // result to a MessageDispatcher built around the same sender.
       ChatHelper.sendTextMessage(
          conversation,
          user,
          message.msgId.toLong(),
          message.content,
          MessageDispatcher(
             fallbackSender, message
          )
       )
     }
   }
}
