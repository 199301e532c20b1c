/*
 * Sends the selected auto-reply message's id and type for the signed-in user to the reply-setting
 * endpoint and logs whatever comes back. The coroutine suspends until the edge callback resumes
 * it. The response is only logged and run returns nothing, so callers cannot tell whether the
 * change was accepted.
 */
package com.tz.android.businessline.setting

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback11
import com.tz.android.businessline.core.model.response.ReplySettingData
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import app.config.UserSessionState

class AutoReplyMsgSetTask(private val msg: ReplySettingData.Msg) {
  suspend fun run() {
    // String concatenation turns the id into text, whatever its declared type.
    val id = "" + msg.id

    val msgType = msg.msgType
    val requestParams: DtRequestParams = ClientRequestParams()
    requestParams.add("id", id)
    requestParams.add("userId", UserSessionState.SessionHolder.instance.userIdText)
    requestParams.add("type", msgType.toString())
    val apiUrl = "/bussiness/reply/msg/set"
    // Suspends until EdgeHttpResumeCallback11 resumes the continuation. Because the coroutine is
    // cancellable, cancelling the caller abandons the wait.
    val rsp = suspendCancellableCoroutine<DtBaseModel<*>?> { continuation -> DtHttpUtil.edgeGet(apiUrl, ApiService2.buildSuffix, requestParams, true, EdgeHttpResumeCallback11(continuation)) }
    TZLog.i("AutoReplaySettingActivity", "AutoReplyMsgId rsp:" + rsp)
  }

}
