/*
 * Publishes a finished audio message to every ChatHelper listener, then its description, then
 * hands the stored TChatMessage to the optional callback.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class AudioMessageCallback(
        private val callback: ((TChatMessage?, Throwable?) -> Unit)?,
        private val descRef: Ref.ObjectRef<String>
) : ResultCallback<ChatMessage> {

    override fun onResult(message: ChatMessage?, error: Throwable?) {
        // A null message ends here: the error is dropped and the callback never runs.
        if (message != null) {
            ChatHelper.listeners.forEach {
                it.onMessageReady(message, "handleAudioMessage")
            }
            ChatHelper.notifyMessageDesc(message, descRef.element)
            callback?.invoke(message.tChatMessage, null)
        }
    }

}
