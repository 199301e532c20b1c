package app.chat

import app.hub.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class VideoMessageCallback(
    private val callback: ((TChatMessage?, Throwable?) -> Unit)?,
    private val descRef: Ref.ObjectRef<String>
) : ResultCallback<ChatMessage> {
    /**
     * A null result skips the listeners and passes the error to the callback. A null
     * listener entry throws.
     */
    override fun onResult(data: ChatMessage?, err: Throwable?) {
        if (data != null) {
            for (listener in ChatHelper.getListeners()) {
                listener!!.onMessageReady(data, "handleVideoMessage")
            }

            ChatHelper.notifyMessageDesc(data, descRef.element)

            if (callback != null) {
                callback.invoke(data.tChatMessage, null)
            }
        } else {
            callback?.invoke(null, err)
        }
    }
}
