/*
 * Handles the outcome of a voice mail download. When the file arrived, it copies the audio URL and
 * duration from uploadResult into the message's VoiceMail content, sets the size to 0 and points
 * the local URI at the file. It then saves through ChatSender.updateMessageUi with a
 * VoiceMailNotifyCallback that reports to onDone.
 */
package app.chat

import android.net.Uri
import app.recording.RecordingModel
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import java.io.File
import me.syvovik.app.im.log.TZLog

class VoiceMailSaver(
    private val message: ChatMessage,
    private val uploadResult: RecordingModel,
    private val logTag: String,
    private val desc: String,
    private val onDone: (TChatMessage?, Throwable?) -> Unit
) : (File?, Throwable?) -> Unit {
    override fun invoke(file: File?, ex: Throwable?) {
        // A null file means the download failed. The error is logged and passed to onDone.
        if (file != null) {
            // Each field is set only when the content is a ChatMessage.VoiceMail; other content is
            // left unchanged but still saved.
            val msgContent = message.msgContent
            if (msgContent is ChatMessage.VoiceMail) {
                msgContent.audioUrl = uploadResult.audioUrl
            }
            val msgContent1 = message.msgContent
            if (msgContent1 is ChatMessage.VoiceMail) {
                msgContent1.audioTime = uploadResult.duration
            }
            val msgContent2 = message.msgContent
            if (msgContent2 is ChatMessage.VoiceMail) {
                msgContent2.audioSize = 0
            }
            val msgContent3 = message.msgContent
            if (msgContent3 is ChatMessage.VoiceMail) {
                msgContent3.and_local_uri = Uri.fromFile(file).toString()
            }
            TZLog.i(logTag, "handleVoiceMailNotifyMessage step6 - saveChatMessage")
            ChatSender.updateMessageUi(VoiceMailNotifyCallback(onDone, desc), message)
        } else {
            TZLog.i(logTag, "downloadAndDecodeUrlToFile error $ex")
            onDone(null, ex)
        }
    }
}
