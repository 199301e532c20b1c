/*
 * Sets the message's audio-translate show flag, then runs the optional callback if present.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage

class MarkSentAndNotify(
    private val message: ChatMessage,
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        message.setAudioTranslateShowFlag(true)
        callback?.invoke()
    }
}
