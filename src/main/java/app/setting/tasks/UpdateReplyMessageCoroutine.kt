/*
 * Updates an existing auto-reply message on the server with an edited title and content, reusing
 * the id and msgType of editingMsg. The raw response is stored in a Ref.ObjectRef and handed to
 * ActionRunnable with code 15 on the UI thread, which handles the result.
 * UpdateReplyMessageCoroutine only stores the title and message and forwards them.
 */
package app.setting.tasks

import app.api.ClientRequestParams

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.api.ApiService2
import app.api.EdgeHttpResumeCallback13
import app.async.tasks.ActionRunnable
import app.config.UserSessionState
import app.messaging.network.TpClientManager
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtHttpUtil

internal suspend fun AutoReplayItemEditActivity.updateReplyMessageCoroutine(activity: AutoReplayItemEditActivity, msgTitle: String, msgContent: String) {
    // ActionRunnable reads this holder, so it must be filled before the runnable is posted.
    val msgBox = Ref.ObjectRef<Any?>()
    // editingMsg must be non-null. Both reads throw before any request is sent if it is null.
    val editingMsgId = editingMsg!!.id
    val editingMsgType = editingMsg!!.msgType
    ClientRequestParams().apply {
        add("id", editingMsgId.toString())
        add("userId", UserSessionState.SessionHolder.instance.userIdText)
        add("deviceId", TpClientManager.getInstance().deviceId)
        add("msgType", editingMsgType.toString())
        add("msgContent", URLEncoder.encode(msgContent))
        add("msgUrl", URLEncoder.encode(""))
        add("msgTitle", URLEncoder.encode(msgTitle))
    }.run {
        // The coroutine suspends until EdgeHttpResumeCallback13 resumes it with the response
        // object.
        msgBox.element = suspendCancellableCoroutine { continuation ->
            DtHttpUtil.edgeRequest("/bussiness/reply/msg/update", ApiService2.buildSuffix, this, true, EdgeHttpResumeCallback13(continuation))
        }
        TZLog.i("AutoReplayItemEditActivity", "replyMsgAdd  " + msgBox.element)
        // runOnUiThread runs the follow-up on the main thread, whichever thread the coroutine
        // resumed on.
        activity.runOnUiThread(ActionRunnable(activity, msgBox, 15))
    }
}

class UpdateReplyMessageCoroutine(private val activity: AutoReplayItemEditActivity, private val title: String, private val msg: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateReplyMessageCoroutine(activity, title, msg)
}
