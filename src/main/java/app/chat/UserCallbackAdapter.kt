package app.chat

import app.hub.ResultCallback as ResultListener
import com.tz.android.easychat.module.ChatUser

internal class UserCallbackAdapter(
    callback: CallNoteSender
) : ResultListener<ChatUser?> {
    private val callback: ((ChatUser) -> Unit)? = callback

    override fun onResult(result: ChatUser?, error: Throwable?) {
        // A null result is ignored. Errors are not forwarded.
        if (result != null) callback?.invoke(result)
    }
}
