/*
 * Finishes storing a received text message. It copies the id and time from the DTMessage onto the
 * stored row, marks it unread and transported, records a description of the message, and asks
 * ChatSender to refresh the UI, with TextMessageSaveCallback passing the outcome on to onResult.
 */
package app.chat

import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import kotlin.jvm.internal.Ref

class TextMessageUpdater(
    private val tagRef: Ref.ObjectRef<String>,
    private val message: DTMessage,
    private val descRef: Ref.ObjectRef<String>,
    private val onResult: (TChatMessage, Throwable?) -> Unit
) : (ChatMessage, DTMessage) -> Unit {
    override fun invoke(chatMessage: ChatMessage, msg: DTMessage) {
        TZLog.i(tagRef.element, "handle text message updateAndNotify")
        chatMessage.tChatMessage.message_id = msg.msgId.toLong()
        // The time and the update time both take msgTime, so a new message starts out unmodified.
        chatMessage.tChatMessage.time = msg.msgTime
        chatMessage.tChatMessage.update_time = msg.msgTime
        chatMessage.tChatMessage.setFlag(
            ChatMessageFlag.G1MsgUnRead,
            ChatMessageFlag.G2MsgTransported
        )
        // The description is built from the constructor's message, not from msg, so the two can
        // differ.
        chatMessage.extInfo?.put("DTMessage", ModuleChat.MessageDispatcher.describeMessage(message))
        ChatSender.updateMessageUi(TextMessageSaveCallback(tagRef, descRef, onResult), chatMessage)
    }

}
