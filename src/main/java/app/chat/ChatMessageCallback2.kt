/*
 * Adapts a raw result to a ChatMessage callback: a TChatMessage is wrapped in a ChatMessage with
 * no conversation, null stays null, and the error is passed on unchanged.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage

class ChatMessageCallback2(callback: app.chat.SpeechToTextCallback?): app.hub.ResultCallback<Any?> {
    val callback:  app.hub.ResultCallback<ChatMessage?>? = callback
    override fun onResult(result: Any?, e: Throwable?) {
        val res = result as TChatMessage?
        if (res != null) {
            callback?.onResult(ChatMessage(null, res), e)
        } else {
            callback?.onResult(null, e)
        }

    }
}
