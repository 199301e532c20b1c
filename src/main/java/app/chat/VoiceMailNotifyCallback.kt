/*
 * Finishes a voice-mail message once its update is saved. Readiness listeners are told first, then
 * the message description goes out under tag, and last the caller gets the raw row.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage

/** After the saved voice-mail message is updated: listeners first, then the description, then the callback. */
internal class VoiceMailNotifyCallback(
    private val callback: ((TChatMessage?, Throwable?) -> Unit)?,
    private val tag: String
) : ResultCallback<ChatMessage> {
    override fun onResult(result: ChatMessage?, error: Throwable?) {
        // With no result, the error goes straight to the callback, and no listener or description
        // is told.
        if (result == null) {
            callback?.invoke(null, error)
            return
        }
        for (l in ChatHelper.getListeners()) {
            l.onMessageReady(result, "handleVoiceMailNotifyMessage")
        }
        ChatHelper.notifyMessageDesc(result, tag)
        callback?.invoke(result.tChatMessage, null)
    }
}
