/*
 * Turns a saved auto-reply sync result into notifications to each ChatHelper listener, then passes
 * its TChatMessage to the optional callback.
 */
package app.chat

import app.hub.ResultCallback as ResultListener
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage

/**
 * 자동 답장 동기화 콜백.
 */
internal class AutoReplySyncCallback(
    private val callback: Function2<TChatMessage, Throwable?, Unit>?
) : ResultListener<ChatMessage?> {

    override fun onResult(
        result: ChatMessage?,
        error: Throwable?
    ) {
        // A null result returns without notifying anyone, and the error argument is never read.
        if(result != null) {
            ChatHelper.listeners.forEach {
                it.onMessageReady(result, "handleAutoReplaySyncMessage")
            }
            callback?.invoke(result.tChatMessage, null)
        }
    }

}
