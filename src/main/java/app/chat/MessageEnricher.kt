/*
 * Completes a locally built chat message with the server's data for a sent message, then saves it.
 * invoke copies the server id and time, marks the message unread and transported, and records a
 * description of the message in the extension info. For SMS-to-app and SMS-to-PSTN messages it
 * also stores their JSON form and, when the content is a video, reads the video details from the
 * MMS JSON. It ends with updateMessage, whose completion goes through VideoMessageCallback to
 * sendCallback.
 */
package app.chat

import app.chat.LocalChatDataSource.updateMessage
import app.contact2.CommonHelper
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtSmsToAppMessage
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import org.json.JSONObject

/**
 * sendCallback and descRef are not used here directly; they are handed to VideoMessageCallback
 * once the message is saved.
 */
internal class MessageEnricher(
    val sendCallback: (TChatMessage?, Throwable?) -> Unit,
    val descRef: Ref.ObjectRef<String>,
    val dtMessage: DTMessage
) : (ChatMessage, DTMessage) -> Unit {
    override fun invoke(cm: ChatMessage, msg: DTMessage) {
        cm.tChatMessage.message_id = msg.msgId.toLong()
        cm.tChatMessage.time = msg.msgTime
        cm.tChatMessage.update_time = msg.msgTime
        cm.tChatMessage.setFlag(
            ChatMessageFlag.G1MsgUnRead,
            ChatMessageFlag.G2MsgTransported
        )
        // The description comes from the constructor's dtMessage, not from msg, so the two can
        // differ; a null extInfo skips this silently.
        cm.extInfo?.apply {
            put(
                "DTMessage",
                ModuleChat.MessageDispatcher.describeMessage(dtMessage)
            )
        }
        // Only these two message types get extra data; any other DTMessage goes straight to
        // updateMessage with just the id, time and flags set.
        if (msg is DtSmsToAppMessage) {
            cm.extInfo?.apply {
                put(
                    "DtSmsToAppMessage",
                    CommonHelper.smsToAppToJson(msg)
                )
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoUrl = CommonHelper.extractBigContent(msg)
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                // Each field parses mmsContent again. A parse failure gives null, which ?: turns
                // into 0, and optInt also gives 0 for a missing or non-numeric key, so mmsContent
                // {"bwidth":640} yields videoW 640 and videoH 0.
                videoW = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("bwidth")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoH = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("bheight")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoTime = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("duration")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoSize = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("len")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                // Unlike the numeric fields there is no ?: fallback, so a parse failure leaves
                // thumbnailUrl null.
                thumbnailUrl = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optString("small")
                } catch (cause: Throwable) {
                    null
                }
            }
        } else if (msg is DtSmsToPstnMessage) {
            cm.extInfo?.apply {
                put(
                    "DtSmsToPstnMessage",
                    CommonHelper.pstnMessageToJson(msg)
                )
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoUrl = CommonHelper.extractBigContent(msg)
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoW = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("bwidth")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoH = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("bheight")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoTime = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("duration")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                videoSize = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optInt("len")
                } catch (cause: Throwable) {
                    null
                } ?: 0
            }
            (cm.msgContent as? ChatMessage.Video)?.apply {
                thumbnailUrl = try {
                    val json = JSONObject(msg.mmsContent)
                    json.optString("small")
                } catch (cause: Throwable) {
                    null
                }
            }
        }
        // Runs last so the saved message holds every field set above.
        updateMessage(
            VideoMessageCallback(sendCallback, descRef),
            cm
        )
    }
}
