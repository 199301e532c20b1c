/*
 * Adapts an untyped ResultCallback to a lambda by casting the result to ChatMessage and passing it
 * on with the error.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatMessage

class MessageResultCallback(private val listener: ((ChatMessage?, Throwable?) -> Unit)?) : ResultCallback<Any?> {
    override fun onResult(result: Any?, error: Throwable?) {
        val message = result as ChatMessage?
        listener?.invoke(message, error)
    }
}
