/*
 * Receives the result of parsing a voice-mail URL. A missing model or key logs the error and
 * returns without calling the callback. Otherwise it wraps a download callback and a record saver
 * around the model, then calls the lookup function with the notify message's id and a
 * VoiceMailNotifyHandler that receives both.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTCallRecording
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.log.TZLog
import app.recording.RecordingModel

class VoiceMailUrlHandler(
    private val logTag: Ref.ObjectRef<String>,
    private val lookup: Ref.ObjectRef<Function2<Long, Function2<ChatMessage?, Throwable?, Unit>, Unit>>,
    private val message: DTMessage,
    private val conversation: ChatConversation,
    private val descRef: Ref.ObjectRef<String>,
    private val callback: (TChatMessage?, Throwable?) -> Unit,
    private val voiceMail: DTMessage,
    private val recording: DTCallRecording,
    private val user: ChatUser
) :
    Function3<RecordingModel?, ByteArray?, Throwable?, Unit> {
    override fun invoke(model: RecordingModel?, keyBytes: ByteArray?, e: Throwable?) {
        if (model == null || keyBytes == null) {
            TZLog.i(logTag.element, "parseVoiceMailUrl error $e")
            return
        }
        val downloadRef = Ref.ObjectRef<(ChatMessage) -> Unit>()
        downloadRef.element = VoiceMailDownloadCallback(
            logTag,
            conversation,
            message,
            model,
            keyBytes, descRef,
            callback
        )

        val recordSaverRef = Ref.ObjectRef<(ChatMessage, DTVoiceMailRecordNotifyMessage, (ChatMessage) -> Unit) -> Unit>()
        // The saver gets voiceMail, not message, as the source for its DTMessage description.
        recordSaverRef.element = VoiceMailRecordSaver(
            voiceMail, recording, model
        )
        TZLog.i(logTag.element, "handleVoiceMailNotifyMessage step 3 - findExist")
        // message must be a DTVoiceMailRecordNotifyMessage, or this cast throws.
        lookup.element(
            (message as DTVoiceMailRecordNotifyMessage).msgId.toLong(),
            VoiceMailNotifyHandler(
                logTag,
                recordSaverRef,
                message,
                conversation,
                user,
                model,
                downloadRef
            )
        )
    }
}
