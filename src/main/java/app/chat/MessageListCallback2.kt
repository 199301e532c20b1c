package app.chat

import app.hub.ResultCallback as ResultListener
import app.chat2.ResultCallback
import app.hub.ResultListener
import com.tz.android.easychat.module.ChatMessage

internal class MessageListCallback2(
    val listCallback: ResultListener<MutableList<ChatMessage>>?
) : ResultCallback<MutableList<ChatMessage>> {
    /**
     * Forwards the result and error unchanged, and a null listener drops them.
     */
    override fun onResult(t: MutableList<ChatMessage>?, cause: Throwable?) {
        listCallback?.apply { onResult(t, cause) }
    }
}
