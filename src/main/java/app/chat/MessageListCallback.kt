/*
 * Adapts a message-list ResultCallback to a plain function that receives only the result, and the
 * error is dropped.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatMessage

internal class MessageListCallback(
    private val callback: (List<ChatMessage>?) -> Unit
) : ResultCallback<List<ChatMessage>> {
    override fun onResult(result: List<ChatMessage>?, error: Throwable?) {
        callback(result)
    }
}
