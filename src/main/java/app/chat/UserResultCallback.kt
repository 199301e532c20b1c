package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatUser

class UserResultCallback(private val listener: OfficialUserHandler?) : ResultCallback<Any?> {
    override fun onResult(result: Any?, error: Throwable?) {
        // The result is cached before the listener runs, and error is not checked; an empty result
        // is skipped.
        val user = result as ChatUser?
        if (user == null) return
        ChatSender.cachedUser = user
        listener?.invoke(user)
    }
}
