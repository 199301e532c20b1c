/*
 * The constructor captures the description source, the call recording and the parsed recording
 * model, while the notify message and callback arrive on each call. Id, time and flags are set
 * first, then four snapshots go into extInfo under fixed keys before the UI update.
 */
package app.chat

import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import json.JsonMapper
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import org.json.JSONObject
import app.recording.RecordingModel

/**
 * Fills a chat message from a voice-mail notify message, attaches JSON snapshots of the sources,
 * then updates the UI and reports through onUpdated.
 */
class VoiceMailRecordSaver (private val message: DTMessage, private val recording: DTCallRecording, private val audio: RecordingModel) :
    (ChatMessage, DTVoiceMailRecordNotifyMessage, Function1<ChatMessage, Unit>) -> Unit {
    override fun invoke(
        cm: ChatMessage, msg: DTVoiceMailRecordNotifyMessage, onUpdated: (ChatMessage) -> Unit
    ) {
        // The id is converted to Long, and the notify time serves as both creation and update
        // time.
        cm.tChatMessage.message_id = msg.msgId.toLong()
        cm.tChatMessage.time = msg.msgTime
        cm.tChatMessage.update_time = msg.msgTime
        cm.tChatMessage.setFlag(ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported)
        // Each snapshot block is skipped when extInfo is null.
        cm.extInfo?.apply {
            put(
                "DTMessage",
                ModuleChat.MessageDispatcher.describeMessage(message)
            )
        }
        cm.extInfo?.apply {
            // The snapshot is built field by field; smsContent and content both hold the value
            // from getContent.
            put("DTVoiceMailRecordNotifyMessage", JSONObject().apply {
                this.put("msgType", msg.msgType)
                this.put("isGroupChat", msg.isGroupChat)
                this.put("msgId", msg.msgId)
                this.put("senderId", msg.senderId)
                this.put("conversationUserId", msg.conversationUserId)
                this.put("version", msg.getmVersion())
                this.put("conversationType", msg.conversationType)
                this.put("msgTimestamp", msg.msgTimestamp)
                this.put("mObjectID", msg.getmObjectID())
                this.put("mTransactionId", msg.getmTransactionId())
                this.put("sessionId", msg.sessionId)
                this.put("smsContent", msg.getContent())
                this.put("content", msg.getContent())
                this.put("mCallerNumber", msg.getmCallerNumber())
                this.put("mPrivateNumber", msg.getmPrivateNumber())
                this.put("mTime", msg.getmTime())
                this.put("msgFlag", msg.msgFlag)
            }.toString())
        }
        cm.extInfo?.apply {
            put(
                "DTCallRecording", try {
                    JsonMapper().toJsonElement(recording).toString()
                } catch (e: Exception) {
                    ""
                }
            )
        }
        cm.extInfo?.apply {
            put(
                "RecordingModel", try {
                    JsonMapper().toJsonElement(audio).toString()
                } catch (e: Exception) {
                    ""
                }
            )
        }
        // onUpdated only sees the result through ChatMessageResultCallback.
        ChatSender.updateMessageUi(
            ChatMessageResultCallback(onUpdated), cm
        )
    }
}
