/*
 * Decides, from the ChatMessage result it receives, whether a voice-mail notification updates an
 * existing message or creates a new one. With a message, the function in retryCallbackHolder
 * updates it, and MessageUpdateCallback reports through doneCallbackHolder. Without a message, a
 * VoiceMail message is built from the recording file and sent, and VoiceMailMessageTask handles
 * the send result. The holders are read at call time, so their elements must be set before invoke
 * runs.
 */
package app.chat

import app.recording.RecordingModel
import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.log.TZLog

class VoiceMailNotifyHandler(private val tagHolder: ObjectRef<String>,
                             private val retryCallbackHolder: ObjectRef<Function3<ChatMessage, DTVoiceMailRecordNotifyMessage, Function1<ChatMessage, Unit>, Unit>>,
                             private val packet: DTMessage,
                             private val conversation: ChatConversation,
                             private val user: ChatUser,
                             private val vmInfo: RecordingModel,
                             private val doneCallbackHolder: ObjectRef<Function1<ChatMessage, Unit>>
) : Function2<ChatMessage?, Throwable?, Unit> {
    override fun invoke(messageInfo: ChatMessage?, err: Throwable?) {
        // err is never examined; only whether a message arrived picks the branch.
        if (messageInfo != null) {
            TZLog.i(tagHolder.element, "handleVoiceMailNotifyMessage step4.1 - updateMessage")
            // packet must be a DTVoiceMailRecordNotifyMessage, because this cast throws otherwise;
            // the same holds in the else branch.
            retryCallbackHolder.element.invoke(messageInfo, packet as DTVoiceMailRecordNotifyMessage, MessageUpdateCallback(doneCallbackHolder, tagHolder))
        } else {
            TZLog.i(tagHolder.element, "handleVoiceMailNotifyMessage step4.2 - genVoiceMailMessage")
            // The notification's msgId becomes the id passed to sendVoiceMail.
            val msgId = (packet as DTVoiceMailRecordNotifyMessage).msgId.toLong()
            val mediaURL = vmInfo.recordFile
            val callback = VoiceMailMessageTask(tagHolder, retryCallbackHolder, packet, doneCallbackHolder)
            // The new content holds only the recording file, and both numeric fields start at 0.
            val content = ChatMessage.VoiceMail(mediaURL, 0, 0).toJSONString()
            val messageType = ChatMessageType.VoiceMail
            val cb = MessageCallback(callback)
            ChatSender.sendVoiceMail(conversation, user, msgId, content, messageType, cb)
        }
    }
}
