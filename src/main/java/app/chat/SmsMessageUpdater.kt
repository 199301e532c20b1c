/*
 * Copies the id and time of a received DTMessage onto a ChatMessage, marks it unread and
 * transported, records descriptions in extInfo, and fills audio fields for SMS-to-app and
 * SMS-to-PSTN messages. Only after all of these fields are set does it ask ChatSender to refresh
 * the message's UI.
 */
package app.chat

import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.businessline.core.module_defs.ModuleChat
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import org.json.JSONObject

internal class SmsMessageUpdater(
    private val onResult: (TChatMessage?, Throwable?) -> Unit,
    private val descRef: Ref.ObjectRef<String>,
    private val msg: DTMessage
) : Function2<ChatMessage, DTMessage, Unit> {
    override fun invoke(message: ChatMessage, received: DTMessage) {
        // The row takes its id and both timestamps from the received message, with msgId converted
        // through toLong().
        message.tChatMessage.message_id = received.msgId.toLong()
        message.tChatMessage.time = received.msgTime
        message.tChatMessage.update_time = received.msgTime
        message.tChatMessage.setFlag(ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported)
        // extInfo is nullable, and when it is null every put here is skipped. The description is
        // built from the constructor's msg, not from received.
        message.extInfo?.put(
            "DTMessage",
            ModuleChat.MessageDispatcher.describeMessage(msg)
        )
        // Other DTMessage types match no branch, so only the fields set above change for them.
        when (received) {
            is DtSmsToAppMessage -> {
                message.extInfo?.put(
                    "DtSmsToAppMessage",
                    CommonHelper.smsToAppToJson(received)
                )
                (message.msgContent as? ChatMessage.Audio)?.audioUrl =
                    CommonHelper.extractBigContent(received)
                (message.msgContent as? ChatMessage.Audio)?.audioTime =
                    kotlin.runCatching {
                        // mmsContent is parsed again for each field. A parse failure is caught by
                        // runCatching and gives 0, and a missing key gives 0 through optInt, so
                        // {"duration":12,"len":4096} gives audioTime 12 and audioSize 4096.
                        JSONObject(received.mmsContent).optInt("duration")
                    }
                        .getOrNull() ?: 0
                (message.msgContent as? ChatMessage.Audio)?.audioSize =
                    kotlin.runCatching {
                        JSONObject(received.mmsContent).optInt("len")
                    }
                        .getOrNull() ?: 0
            }

            is DtSmsToPstnMessage -> {
                // This branch takes the same steps as the SMS-to-app branch, but with the PSTN
                // extInfo key and the PSTN JSON conversion.
                message.extInfo?.put(
                    "DtSmsToPstnMessage",
                    CommonHelper.pstnMessageToJson(received)
                )
                (message.msgContent as? ChatMessage.Audio)?.audioUrl =
                    CommonHelper.extractBigContent(received)
                (message.msgContent as? ChatMessage.Audio)?.audioTime =
                    kotlin.runCatching {
                        JSONObject(received.mmsContent).optInt("duration")
                    }
                        .getOrNull() ?: 0
                (message.msgContent as? ChatMessage.Audio)?.audioSize =
                    kotlin.runCatching {
                        JSONObject(received.mmsContent).optInt("len")
                    }
                        .getOrNull() ?: 0
            }
        }
        // The UI update reports through AudioMessageCallback with the same onResult and descRef.
        ChatSender.updateMessageUi(
            AudioMessageCallback(
                onResult,
                descRef
            ), message
        )
    }
}
