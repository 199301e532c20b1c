/*
 * Applies a speech-to-text response to a loaded ChatMessage and saves it. Notifying listeners is
 * left to SpeechResultNotifier once the save reports back.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

/**
 * 음성-텍스트 변환 결과 콜백.
 * setAudioTranslate() 적용 후 메시지를 저장한다.
 */
class SpeechToTextCallback(
    private val tag: Ref.ObjectRef<String>,
    private val result: Ref.ObjectRef<SpeechToTextResponse>
) : ResultCallback<ChatMessage?> {

    override fun onResult(
        result1: ChatMessage?,
        error: Throwable?
    ) {
        val tag = tag
        if (result1 != null) {
            TZLog.i(tag.element, "applySpeechToTextResult success")
            // result.element is read here, so it must be set before this callback fires; a null
            // message only logs the error.
            result1.setAudioTranslate(result.element)
            ChatSender.saveMessage(SpeechResultNotifier(tag), result1)
        } else {
            TZLog.i(tag.element, "error: ${error?.message}")
        }
    }

}
