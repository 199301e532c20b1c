/*
 * Completes a received SMS chat message: copies id and time from the incoming DTMessage, marks it
 * unread and transported, stores JSON snapshots in extInfo, then updates the UI with
 * ImageMessageCallback receiving the result.
 */
package app.chat

import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage

class SmsMessageHandler(
    private val callback: ((TChatMessage, Throwable?) -> Unit)?,
    private val descRef: Ref.ObjectRef<String>,
    private val message: DTMessage
) : Function2<ChatMessage, DTMessage, Unit> {
    override fun invoke(cm: ChatMessage, msg: DTMessage) {
        // The id is converted to Long, and the message time serves as both creation and update
        // time.
        cm.tChatMessage.message_id = msg.msgId.toLong()
        cm.tChatMessage.time = msg.msgTime
        cm.tChatMessage.update_time = msg.msgTime
        cm.tChatMessage.setFlag(ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported)
        // When extInfo is null no snapshot is stored; this description uses the message given at
        // construction, not the msg argument.
        cm.extInfo?.apply {
            put(
                "DTMessage",
                ModuleChat.MessageDispatcher.describeMessage(message)
            )
        }
        // Only the two SMS types add a snapshot; for image content the original image URL also
        // comes from the message, and other content skips that through the safe cast.
        if (msg is DtSmsToAppMessage) {
            cm.extInfo?.apply { put("DtSmsToAppMessage", CommonHelper.smsToAppToJson(msg)) }
            ((cm.msgContent as? ChatMessage.Img))?.originImgUrl =
                CommonHelper.extractBigContent(msg)

        } else if (msg is DtSmsToPstnMessage) {
            cm.extInfo?.apply { put("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(msg)) }
            ((cm.msgContent as? ChatMessage.Img))?.originImgUrl =
                CommonHelper.extractBigContent(msg)
        }
        // descRef is read only when the update completes, so a later change to it is still used.
        ChatSender.updateMessageUi(
            ImageMessageCallback(
                callback,
                descRef
            ), cm
        )
    }
}
