/*
 * Adapts one result-callback interface to another, passing the message list and error through
 * unchanged; with a null listener the result is dropped.
 */
package app.chat

import app.hub.ResultCallback as ResultListener
import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatMessage

internal class MessageListCallback2(
    val listCallback: ResultListener<List<ChatMessage>>?
) : ResultCallback<List<ChatMessage>> {
    override fun onResult(messages: List<ChatMessage>?, cause: Throwable?) {
        listCallback?.apply { onResult(messages, cause) }
    }
}
