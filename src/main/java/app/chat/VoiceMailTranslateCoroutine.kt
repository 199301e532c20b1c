/*
 * Asks the speech-to-text API to transcribe a voice mail and saves the outcome on the chat
 * message. The storage key and the mp3 name are cut from the recording model's URLs, and the
 * request runs inside the suspend call. The message's audio translation is set to either the
 * transcript or a localized failure text. Both branches write the message through
 * LocalChatDataSource, and its callback runs onComplete whatever the write result.
 */
package app.chat

import app.api.ApiService2
import app.base.BaseApplication
import app.chat2.ResultCallback
import app.recording.RecordingModel
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.easychat.module.ChatMessage
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess

internal class VoiceMailTranslateCoroutine(
    private val message: ChatMessage,
    private val voiceMail: RecordingModel,
    private val onComplete: (() -> Unit)
) {
    // Requests a speech-to-text translation of the voice mail and stores the result,
    // or a failure text, on the message before refreshing it.
    suspend fun translate() {
        val messageId = message.tChatMessage.message_id
        val key = voiceMail.keyUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            val index = url.indexOf(".net", 0)
            if (index > 0) {
                url.substring(index + 4)
            } else null
        }
        // The name is the text after the last slash, so ".../v/x.mp3" gives "x.mp3"; no slash, or
        // only a leading one, gives null.
        val mp3Name = voiceMail.mp3Url?.takeIf { it.isNotEmpty() }?.let { url ->
            val index = url.lastIndexOf("/")
            if (index > 0) {
                url.substring(index + 1)
            } else null
        }
        // A null key or name skips the request, so the null response takes the failure branch.
        val response: DtBaseModel<SpeechToTextResponse>? = if (key != null && mp3Name != null) {
            ApiService2.speechToText(messageId.toString(), key, mp3Name)
        } else null
        val success = response?.isSuccess() == true
        val speechTo = response?.data
        val tranList = speechTo?.tranList
        // Success also needs a non-empty transcript list, so a successful reply with no entries
        // takes the failure path.
        val ok = success && (speechTo != null && (tranList != null && tranList.isNotEmpty()))
        if (ok) {
            speechTo!!.from = SpeechToTextResponse.FROM_API
            message.setAudioTranslate(speechTo)
            LocalChatDataSource.updateMessage(TranslateSuccessCallback(onComplete), message)
        } else {
            val text: String = BaseApplication.instance!!.resources.getString(R.string.Voicemail_translation_failed)
            val fromServer = SpeechToTextResponse(null, null, text, SpeechToTextResponse.FROM_API)
            message.setAudioTranslate(fromServer)
            LocalChatDataSource.updateMessage(TranslateFailureCallback(onComplete), message)
        }
    }

    private class TranslateFailureCallback(val onComplete: () -> Unit) : ResultCallback<ChatMessage> {
        override fun onResult(result: ChatMessage?, error: Throwable?) {
            onComplete()
        }

    }

    private class TranslateSuccessCallback(val onComplete: () -> Unit) : ResultCallback<ChatMessage> {
        override fun onResult(result: ChatMessage?, error: Throwable?) {
            onComplete()
        }

    }

}
