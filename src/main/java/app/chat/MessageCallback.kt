package app.chat

import app.hub.ResultCallback
import com.tz.android.easychat.module.ChatMessage

/** A (message, error) function as a ResultCallback. */
class MessageCallback(private val callback: ((ChatMessage?, Throwable?) -> Unit)?) : ResultCallback<ChatMessage> {
    override fun onResult(result: ChatMessage?, error: Throwable?) {
        callback?.invoke(result, error)
    }
}
