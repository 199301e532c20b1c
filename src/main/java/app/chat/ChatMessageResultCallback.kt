package app.chat

import com.tz.android.easychat.module.ChatMessage

class ChatMessageResultCallback(
    val listener: Function1<ChatMessage,Unit>?
) : app.chat2.ResultCallback<Any?> {

    /**
     * The error is dropped. The listener receives only the message, and only when there is one.
     */
    override fun onResult(result: Any?, e: Throwable?) {
        val message = result as ChatMessage?
        if (message != null) listener?.invoke(message)
    }
}
