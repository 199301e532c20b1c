package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage

/** Hands the updated enterprise sync message on to the callback; a failed update is not reported. */
class RestCallDecoderQ(private val callback: (TChatMessage, Throwable?) -> Unit) : ResultCallback<ChatMessage> {
    override fun onResult(result: ChatMessage?, error: Throwable?) {
        if (result != null) {
            callback.invoke(result.tChatMessage, null)
        }
    }
}
