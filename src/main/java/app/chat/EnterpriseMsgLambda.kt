/*
 * Reports usage type 6 for each received message, and handles DTEnterpriseMsgSync messages further
 * by calling the shared sender with the received message id and an AutoReplyLambda holding
 * sumSend. sumSend stamps a ChatMessage with a DTMessage's id and time, sets its flags, and saves
 * it with LocalChatDataSource.updateMessage. The result of that save reaches callback through
 * RestCallDecoderQ.
 */
package app.chat

import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseMsgSync
import me.syvovik.app.im.datatype.message.DTMessage

class EnterpriseMsgLambda(
   private val callback: (TChatMessage, Throwable?) -> Unit,
   private val sender: Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
   private val message: DTMessage
) : (ChatConversation, ChatUser, DTMessage) -> Unit {
   override fun invoke(conversation: ChatConversation, user: ChatUser, received: DTMessage) {
     ChatHelper.reportUsage(6)
     if (received is DTEnterpriseMsgSync) {
       try {
         val sumSend: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit> = Ref.ObjectRef()
         sumSend.element =
            { cm, msg ->
              cm.tChatMessage.message_id = msg.msgId.toLong()
              cm.tChatMessage.time = msg.msgTime
              cm.tChatMessage.update_time = msg.msgTime
              cm.tChatMessage.setFlag(
                 ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported
              )
              cm.extInfo?.put(
                 "DTMessage", ModuleChat.MessageDispatcher.describeMessage(message)
              )
              LocalChatDataSource.updateMessage(RestCallDecoderQ(callback), cm)
            }
         sender.element(
            received.msgId.toLong(), AutoReplyLambda(
               sumSend, received, conversation, user
            )
         )
       } catch (ioe: Throwable) {
         ioe.printStackTrace()
       }
     }
   }
}
