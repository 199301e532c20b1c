package chat

import app.hub.ResultCallback
import com.tz.android.easychat.db.ChatDB
import kotlin.jvm.internal.Ref

/** The conversations of one local user ([zygoteUserId]) in [chatDb]. */
class ChatConversationManager(val chatDb: ChatDB?, val zygoteUserId: Long)

/** Delivers a query result to its callback, on the thread that runs it. */
class ChatTaskRunner(
    private val callback: ResultCallback<*>,
    private val result: Ref.ObjectRef<Any?>,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() = (callback as ResultCallback<Any?>).onResult(result.element, null)
}
