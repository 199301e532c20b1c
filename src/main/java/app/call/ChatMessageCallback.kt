package app.call

import app.calldb.CallDatabaseHolder.SerializableCallback
import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatMessage
import java.io.Serializable

/**
 * 回调包装类：将 Function2 回调适配为 ResultCallback。
 */
class ChatMessageCallback : SerializableCallback<Serializable>, ResultCallback<Any?> {
    private val callback: ((ChatMessage?, Throwable?) -> Unit)?

    constructor(callback: ((ChatMessage?, Throwable?) -> Unit)?) {
        this.callback = callback
    }

    /**
     * A non-null result that is not a ChatMessage throws ClassCastException here, before the
     * callback runs; a null callback is skipped silently.
     */
    override fun onResult(result: Any?, throwable: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        val typedResult = result as ChatMessage?
        callback?.invoke(typedResult, throwable)
    }

    /**
     * The Serializable result must be a List, or the cast throws; it is handed to the main thread
     * through mainHandler.
     */
    override fun onResult(result: Serializable) {
        @Suppress("UNCHECKED_CAST")
        CallService.mainHandler.post(ChatMessageListRunnable(callback, result as MutableList<ChatMessage>?))
    }
}
