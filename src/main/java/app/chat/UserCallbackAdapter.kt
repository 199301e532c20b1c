package app.chat

import app.hub.ResultCallback as ResultListener
import com.tz.android.easychat.module.ChatUser

internal class UserCallbackAdapter(
    callback: CallNoteSender
) : ResultListener<ChatUser?> {
    private val callback: ((ChatUser) -> Unit)? = callback

    override fun onResult(result: ChatUser?, error: Throwable?) {
        // The result must be non-null or this throws. Errors are not forwarded.
        callback?.invoke(result!!)
    }
}
