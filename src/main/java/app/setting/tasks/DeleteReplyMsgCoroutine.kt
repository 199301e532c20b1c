/*
 * Deletes the auto-reply message being edited by sending its id and the session user id to the
 * delete endpoint. It suspends until ReplyMsgDelCallback resumes it with a result, then passes
 * that result to afterReplyMsgDel on the UI thread.
 */
package app.setting.tasks

import kotlinx.coroutines.CoroutineScope

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.ReplyMsgDelCallback
import app.config.UserSessionState
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtHttpUtil

class DeleteReplyMsgCoroutine(private val activity: AutoReplayItemEditActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        var resultData :Any? = null
        var id = activity.editingMsg?.id

        val params = ClientRequestParams()
            .apply {
                add("id", id)
                add("userId", UserSessionState.SessionHolder.instance.userId)
            }
        // Wraps the callback-based HTTP call in a suspension. The coroutine stays suspended until
        // the callback resumes the continuation or the coroutine is cancelled.
        var json = suspendCancellableCoroutine<Any> { continuation->
            DtHttpUtil.edgeGet(
                "/bussiness/reply/msg/del",
                ApiService2.buildSuffix,
                params,
                true,
                ReplyMsgDelCallback(continuation)
            )
        }
        resultData  = json
    TZLog.i("AutoReplayItemEditActivity","replyMsgAdd  ${resultData}")
    // The coroutine may be resumed on any thread, so the result is sent to the UI thread before
    // the activity handles it.
    activity.runOnUiThread { activity.afterReplyMsgDel(resultData) }

    }
    }
