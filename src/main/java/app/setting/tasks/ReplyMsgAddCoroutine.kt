/*
 * Adds an auto-reply message by sending the user, device, type, and URL-encoded title and content
 * to the add endpoint. It suspends until ReplyMsgAddCallback resumes it with a result. It then
 * logs the same analytics event to two trackers and passes the result to afterReplyMsgUpdate on
 * the UI thread. The constructor's msgType is what gets sent, but the analytics label is taken
 * from activity.msgType.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.analytics.FacebookHelper
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.ReplyMsgAddCallback
import app.chat.util.AnalyticsLogger
import app.config.UserSessionState
import app.messaging.network.TpClientManager
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import java.net.URLEncoder
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtHttpUtil

class ReplyMsgAddCoroutine(private val msgType: Int, private val msgContent: String, private val msgTitle:String, private val activity: AutoReplayItemEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val params = ClientRequestParams()
        params.add("userId", UserSessionState.SessionHolder.instance.userId)
        params.add("deviceId", TpClientManager.getInstance().deviceId)
        params.add("msgType", msgType.toString())
        // URLEncoder form-encodes the text, so "Hi there" is sent as "Hi+there". The title is
        // encoded the same way.
        params.add("msgContent", URLEncoder.encode(msgContent))
        params.add("msgUrl", "")
        params.add("msgTitle", URLEncoder.encode(msgTitle))

        // Suspends until the callback resumes the continuation. Cancelling the coroutine ends the
        // wait.
        var json = suspendCancellableCoroutine<Any> { continuation->
            DtHttpUtil.edgeRequest(
                "/bussiness/reply/msg/add",
                ApiService2.buildSuffix,
                params,
                true,
                ReplyMsgAddCallback(continuation)
            )
        }
        var resultData  = json

        var feature = ""
        // 1 maps to "call" and 2 maps to "text". Any other value leaves the label empty.
        when(activity.msgType){
            1->feature = "call"
            2->feature = "text"
        }
        val parameters = hashMapOf(
            "type" to feature,
            "content" to "txt"
        )

        // Both trackers get the same event code and the same parameter map.
        AnalyticsLogger.logEvent(40,parameters)
        FacebookHelper.sendEventByCode(40,parameters)

        TZLog.i("AutoReplayItemEditActivity","replyMsgAdd  ${resultData}")
        // The result goes to the UI thread because the coroutine may have resumed elsewhere.
        activity.runOnUiThread { activity.afterReplyMsgUpdate(resultData) }

    }

}
