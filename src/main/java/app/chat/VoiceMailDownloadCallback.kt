/*
 * Runs when a chat message is ready for a voice mail notification. It names an output file after
 * the message id in the conversation's cache directory and posts a BackgroundTask with the
 * recording's mp3 URL, that file and the key bytes. A VoiceMailSaver receives the chat message,
 * the recording, the current tag and description, and the error callback. The tag and description
 * are read from their Ref holders when this runs, not when it is built.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import java.io.File
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.recording.RecordingModel
import app.async.BackgroundTask

class VoiceMailDownloadCallback(
    val tagRef: Ref.ObjectRef<String>,
    val conversation: ChatConversation,
    val message: DTMessage,
    val voiceMailRecord: RecordingModel,
    val keyBytes: ByteArray,
    val descRef: Ref.ObjectRef<String>,
    val onError: (TChatMessage?, Throwable?) -> Unit
) : (ChatMessage) -> Unit {

    override fun invoke(cm: ChatMessage) {
        TZLog.i(tagRef.element, "handleVoiceMailNotifyMessage step5 - downloadAndDecodeUrlToFile")

        val cacheDir = conversation.getCacheDir()
        // The message must be a DTVoiceMailRecordNotifyMessage; any other type makes this cast
        // throw.
        val msgId = (message as DTVoiceMailRecordNotifyMessage).msgId
        val outputFile = File(cacheDir, "$msgId.voice_mail_record")
        val mp3Url = voiceMailRecord.mp3Url

        TZAsyncTaskHelper.get()
            .post(BackgroundTask(
                mp3Url,
                outputFile,
                keyBytes,
                VoiceMailSaver( cm, voiceMailRecord,
                    tagRef.element, descRef.element, onError
                ),
                1
            ))
    }
}
