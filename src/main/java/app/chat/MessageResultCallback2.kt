/*
 * Adapts a nullable two-argument function to ResultCallback and passes the message and error
 * through unchanged; with no handler, results are ignored.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import app.chat2.ResultCallback

class MessageResultCallback2(private val handler: Function2<ChatMessage?, Throwable?, Unit?>?) : ResultCallback<ChatMessage?> {
    override fun onResult(message: ChatMessage?, err: Throwable?) {
        if (handler != null) {
            handler.invoke(message, err)
        }
    }
}
