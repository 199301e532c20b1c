/*
 * Adapts a Kotlin lambda to ResultCallback by passing each result and throwable to it unchanged.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.easychat.module.ChatMessage

class ChatMessageCallback(
    val onResult: (ChatMessage?, Throwable?) -> Unit
) : ResultCallback<ChatMessage?> {

    override fun onResult(chatMessage: ChatMessage?, throwable: Throwable?) {
        onResult.invoke(chatMessage, throwable)
    }
}
