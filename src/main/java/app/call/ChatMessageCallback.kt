package app.call

import app.billing.ActionRunnable
import app.calldb.CallDatabaseHolder.SerializableCallback
import app.chat2.ResultCallback
import app.calldb.CallHistoryEntity
import java.io.Serializable

/**
 * 回调包装类：将 Function2 回调适配为 ResultCallback。
 */
class ChatMessageCallback : SerializableCallback<Serializable>, ResultCallback<Any?> {
    private val callback: ((List<CallHistoryEntity>?, Throwable?) -> Unit)?

    constructor(callback: ((List<CallHistoryEntity>?, Throwable?) -> Unit)?) {
        this.callback = callback
    }

    /**
     * A non-null result that is not a list of call history entries throws ClassCastException
     * here, before the callback runs; a null callback is skipped silently.
     */
    override fun onResult(result: Any?, throwable: Throwable?) {
        @Suppress("UNCHECKED_CAST")
        val typedResult = result as List<CallHistoryEntity>?
        callback?.invoke(typedResult, throwable)
    }

    /**
     * The Serializable result must be a List, or the cast throws; it is handed to the main thread
     * through mainHandler.
     */
    override fun onResult(result: Serializable) {
        @Suppress("UNCHECKED_CAST")
        CallService.mainHandler.post(ActionRunnable(callback, result as MutableList<CallHistoryEntity>?, null, 15))
    }
}
