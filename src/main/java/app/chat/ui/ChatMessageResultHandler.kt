/*
 * Turns a TChatMessage completion into a ResultCallback of its message id.
 */
package app.chat.ui

import com.tz.android.easychat.db.TChatMessage
import app.hub.ResultCallback

internal class ChatMessageResultHandler(private val callback: ResultCallback<Long>) : Function2<TChatMessage?, Throwable?, Unit> {
    override fun invoke(message: TChatMessage?, error: Throwable?) {
        if (message != null) {
            callback.onResult(message.message_id, null)
        } else {
            // Any incoming error is dropped and replaced by this generic one.
            callback.onResult(null, Throwable("TChatMessage gen failed"))
        }
    }
}
