package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class AudioMessageCallback(
        private val callback: ((TChatMessage?, Throwable?) -> Unit)?,
        private val fileNameRef: Ref.ObjectRef<String>
) : ResultCallback<ChatMessage> {

    /**
     * Listeners hear first, then the description, then the callback. A null message means the
     * callback is never invoked.
     */
    override fun onResult(p1: ChatMessage?, p2: Throwable?) {
        if (p1 != null) {
            ChatHelper.listeners.forEach {
                it.onMessageReady(p1, "handleAudioMessage")
            }
            ChatHelper.notifyMessageDesc(p1, fileNameRef.element)
            callback?.invoke(p1.tChatMessage, null)
        }
    }

}
