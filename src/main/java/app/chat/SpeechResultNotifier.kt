/*
 * After a speech-to-text result is saved, logs it and tells each ChatHelper listener that the
 * message is ready; a null result is silent.
 */
package app.chat

import app.hub.ResultCallback as ResultListener
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

internal class SpeechResultNotifier(
    private val tag: Ref.ObjectRef<String>
) : ResultListener<ChatMessage?> {
    override fun onResult(result: ChatMessage?, error: Throwable?) {
        if (result != null) {
            TZLog.i(tag.element, "applySpeechToTextResult saved")
            ChatHelper.listeners.forEach {
                it.onMessageReady(result, "applySpeechToTextResult")
            }
        }
    }
}
