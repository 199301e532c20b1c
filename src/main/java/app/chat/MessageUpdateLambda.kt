/*
 * Copies the sent DTMessage's id and time onto the chat message, marks it unread and transported,
 * records a description of the DTMessage in extInfo, and saves it. The save is handed to a
 * BusinessCardCallback, which notifies the listeners and the caller.
 */
package app.chat

import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

class MessageUpdateLambda(
    private val callback: ((TChatMessage?, Throwable?) -> Unit)?,
    private val tagRef: Ref.ObjectRef<String>,
    private val dtMessage: DTMessage
) : (ChatMessage, DTMessage) -> Unit {
    override fun invoke(message: ChatMessage, msg: DTMessage) {
        message.tChatMessage.message_id = msg.msgId.toLong()
        message.tChatMessage.time = msg.msgTime
        message.tChatMessage.update_time = msg.msgTime
        message.tChatMessage.setFlag(ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported)
        // The description is built from the constructor's DTMessage, not from the msg argument.
        message.extInfo?.put("DTMessage", ModuleChat.MessageDispatcher.describeMessage(dtMessage))
        LocalChatDataSource.updateMessage(
            BusinessCardCallback(callback, tagRef),
            message
        )
    }
}
