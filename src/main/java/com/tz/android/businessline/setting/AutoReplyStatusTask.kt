/*
 * Sends the activity's current auto-reply switch state and message type to the status endpoint.
 * When the server reports success and the switch is on, it starts a detached refresh of message
 * ids in GlobalScope. That refresh is not tied to the caller's lifetime or cancellation. The
 * activity's status is read once to build the request and again after the response to decide
 * whether to refresh.
 */
package com.tz.android.businessline.setting

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.EdgeHttpResumeCallback12
import app.hub.AccountHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import app.config.UserSessionState

/**
 * 切换自动回复开关
 */
class AutoReplyStatusTask(private val activity: AutoReplaySettingActivity) {
  suspend fun run() {
    val status = "" + activity.status
    val msgType = activity.msgType

    val requestParams: DtRequestParams = ClientRequestParams()
    requestParams.add("status", status)
    requestParams.add("userId", UserSessionState.SessionHolder.instance.userIdText)
    requestParams.add("type", msgType.toString())
    val apiUrl = "/bussiness/reply/msg/status"
    val rsp = suspendCancellableCoroutine<DtBaseModel<*>?> { continuation -> DtHttpUtil.edgeGet(apiUrl, ApiService2.buildSuffix, requestParams, true, EdgeHttpResumeCallback12(continuation)) }
    TZLog.i("AutoReplaySettingActivity", "AutoReplySwitch rsp:" + rsp)
    if (rsp.isSuccess()) {
      val TOOGLE_STATE_ON = 1
      // Status is read again here, after the request has finished, so a change made while waiting
      // decides whether the refresh runs.
      if (activity.status == TOOGLE_STATE_ON) {
        // GlobalScope lets the refresh outlive the caller, and run does not wait for it.
        GlobalScope.launch(Dispatchers.IO) { SyncReplyTypesTask().run() }
      }
    }
  }

  class SyncReplyTypesTask {
    suspend fun run() {
      // Requires AccountHolder.api to be set, because the !! throws when it is null.
      AccountHolder.api!!.loadMessageIds(listOf(6))
    }
  }
}
