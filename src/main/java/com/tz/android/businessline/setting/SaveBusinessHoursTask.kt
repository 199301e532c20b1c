/*
 * Saves the activity's business-hours settings to the server while a progress dialog is shown. On
 * success it commits pending voicemail files, stores or clears a per-user analytics flag, posts an
 * EnabledFlag event and finishes the activity. When the setting is enabled, it also disables chat
 * connection control and uploads a default record on the IO dispatcher. On failure it shows the
 * server's reason as a toast.
 */
package com.tz.android.businessline.setting

import kotlinx.coroutines.CoroutineScope

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackTenth
import app.messaging.network.TpClientManager
import com.tz.android.businessline.core.model.response.isEnabled
import holders.EnabledFlag
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.ModuleSetting.VoiceMailManager
import json.JsonMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import org.greenrobot.eventbus.EventBus
import app.config.UserSessionState
import app.toast.Toaster
import app.chat.util.Analytics
import java.net.URLEncoder

/**
 * Because it is typed as suspend (CoroutineScope) -> Unit, the task can be passed directly as a
 * coroutine block. invoke ignores the scope and just calls run.
 */
class SaveBusinessHoursTask(private val activity: BusinessHourSettingActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    activity.showDialog()
    // The phone number falls back to an empty string when no api is available.
    val phoneNumber = AccountHolder.api?.deviceId ?: ""
    val businessHourSetting = activity.businessHourSetting
    // The flag is true only when a voicemail item exists and isNew is true. It is sent below as 1
    // or 0.
    val greeting = activity.voiceMailItem?.isNew == true
    val voicemailUrl = activity.voiceMailItem?.url ?: ""

    val params: DtRequestParams = ClientRequestParams()
    params.add("phoneNumber", phoneNumber)
    params.add("userId", UserSessionState.SessionHolder.instance.userIdText)
    params.add("deviceId", TpClientManager.getInstance().deviceId)
    // The settings are serialized to JSON and then URL-encoded, so the whole JSON travels as a
    // single parameter value.
    params.add("businessHours", URLEncoder.encode(JsonMapper().toJson(businessHourSetting)))
    params.add("defaultGreetings", if (greeting) 1 else 0)
    params.add("voicemailId", voicemailUrl)
    val apiUrl = "/bussiness/vm/setHours"
    val baseModel = suspendCancellableCoroutine<DtBaseModel<*>?> { continuation -> DtHttpUtil.edgeGet(apiUrl, ApiService2.buildSuffix, params, true, DtHttpResumeCallBackTenth(continuation)) }
    // The dialog is dismissed before the result is checked, so both the success and failure paths
    // close it.
    activity.dismissDialog()
    if (baseModel.isSuccess()) {
      val voiceMailList = VoiceMailManager.listVoiceMails()
      // Every listed voicemail's temp file is committed, but only after the server has accepted
      // the hours.
      for (voiceMailItem in voiceMailList) {
        VoiceMailManager.commitTempFile(voiceMailItem)
      }
      if (activity.businessHourSetting.isEnabled) {
        Analytics.put(true, "${AccountHolder.api?.username}_BusinessHourTurnOn")
      } else {
        Analytics.remove("${AccountHolder.api?.username}_BusinessHourTurnOn")
      }
      EventBus.getDefault().post(EnabledFlag(activity.businessHourSetting.isEnabled))
      // The activity finishes before the enabled-only steps below, and the coroutine continues to
      // run them.
      activity.finish()
      if (activity.businessHourSetting.isEnabled) {
        ChatConnectionBridge.control?.setEnabled(false)
        // withContext suspends this task until the upload on the IO dispatcher completes.
        withContext(Dispatchers.IO) { InsertDefaultRecordTask().run() }
      }
    } else {
      // If either the model or its reason is null, the toast shows empty text.
      Toaster.showText(baseModel?.reason.orEmpty())
    }
  }

  internal class InsertDefaultRecordTask {
    suspend fun run() {
      // Requires AccountHolder.api to be set, because the !! throws when it is null.
      AccountHolder.api!!.uploadRecord(0L, 0L, "", "", 8)
    }
  }

}
