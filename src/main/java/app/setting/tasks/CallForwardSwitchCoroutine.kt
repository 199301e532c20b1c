/*
 * Toggles call forwarding for the activity's forward switch and sends the new state to the server.
 * While the switch is off, turning it on is refused with a toast in five cases: no extensions
 * exist, none is selected, voicemail forwarding is on, business hours are enabled, or the call
 * menu is on. Each refusal dismisses the dialog and returns without touching the switch. Otherwise
 * the switch is flipped, the request is sent, and the function area, an EventBus flag and the
 * dialog follow the flipped value.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackTwentieth
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.core.model.response.isForwardCallsToVoiceMailTurnOn
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.CallForwardSettingActivity
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.SettingItemView4
import org.greenrobot.eventbus.EventBus
import holders.VisibleFlag
import app.hub.AccountHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import app.media2.NumberHelper
import app.toast.Toaster
import app.chat.util.CoroutineUtils

suspend fun callForwardSwitch(activity: CallForwardSettingActivity) {
    // This check applies only when turning the switch on.
    if (activity.items.isEmpty() && !activity.findViewById<SettingItemView4>(R.id.forward_switch).value) {
        Toaster.showText("Oops! You cannot turn it on. Please make sure you have created an extension.")

        activity.dismissDialog()
        return
    }
    // The function area is enabled before any check runs, then set again from the switch value
    // once the request returns.
    if (!activity.findViewById<ELConstraintLayout>(R.id.func_area).enable)
        activity.findViewById<ELConstraintLayout>(R.id.func_area).enable = true
    // A false value means the user is turning forwarding on, so the conflict checks run only in
    // that direction.
    if (!activity.findViewById<SettingItemView4>(R.id.forward_switch).value) {
        if (activity.selectedItem == null) {
            Toaster.showText("Oops! You cannot turn it on. Please make sure you have chosed an extension.")

            activity.dismissDialog()
            return
        }

        // Each lookup below sits in its own try block. A thrown error is printed and only that
        // check is skipped, so forwarding can still be turned on.
        try {
            val userId = AccountHolder.api?.deviceId ?: ""
            val numberDetail = NumberHelper.getNumberDetail(userId)

            val data = numberDetail?.data

            if (data != null && data.isVoiceMailTurnOn && numberDetail?.data?.isForwardCallsToVoiceMailTurnOn == true) {
                Toaster.showResource(R.string.turn_off_forward_calls_to_voicemail_tip)

                activity.dismissDialog()
                return
            }
        } catch (ignore: Throwable) { ignore.printStackTrace() }

        try {
            val userId = AccountHolder.api?.deviceId ?: ""
            val voicemailHours = ApiService2.getVoicemailHours(userId)
            val isEnabled = voicemailHours?.data?.businessHours?.isEnabled ?: false
            if (isEnabled) {
                CoroutineUtils.showBusinessHoursTip()

                activity.dismissDialog()
                return@callForwardSwitch
            }
        } catch (ignore: Throwable) { ignore.printStackTrace() }
        try {
            CallMenuManager.getCallMenuInfo()
            if (CallMenuManager.isCallMenuSwitchOn()) {
                activity.dismissDialog()
                CoroutineUtils.showCallMenuTip()
                return@callForwardSwitch
            }
        } catch (ignore: Throwable) {ignore.printStackTrace()}
    }
    // The switch flips before the request, and every later step reads the new value; for example,
    // off becomes on, so forwardType is 1.
    activity.findViewById<SettingItemView4>(R.id.forward_switch).value = !activity.findViewById<SettingItemView4>(R.id.forward_switch).value
    val forwardType = if (activity.findViewById<SettingItemView4>(R.id.forward_switch).value) 1 else 0
    val requestParams = ClientRequestParams().apply {
        add("teamPhoneNum", AccountHolder.api?.deviceId.toString())
        add("forwardType", forwardType)
    }
    // Suspends until the callback resumes the continuation with the response model, whose type
    // allows null.
    val model: DtBaseModel<*>? = suspendCancellableCoroutine {
        DtHttpUtil.edgeRequest("/bussiness/forward/switchSetting", ApiService2.buildSuffix, requestParams, false, DtHttpResumeCallBackTwentieth(it))
    }
    activity.findViewById<ELConstraintLayout>(R.id.func_area).enable = activity.findViewById<SettingItemView4>(R.id.forward_switch).value
    EventBus.getDefault().post(VisibleFlag(activity.findViewById<SettingItemView4>(R.id.forward_switch).value))

    activity.dismissDialog()

    // When the model is not a success, a generic error toast shows. Otherwise message ids are
    // loaded only when forwarding ended up on.
    if (model.isSuccess().not()) {
        Toaster.showResource(R.string.common_error)
    } else if (activity.findViewById<SettingItemView4>(R.id.forward_switch).value) {
        AccountHolder.api!!.loadMessageIds(listOf(13))
    }
}

/**
 * Adapts callForwardSwitch to a suspend (CoroutineScope) -> Unit so it can be passed as a
 * coroutine body.
 */
class CallForwardSwitchCoroutine(private val activity: CallForwardSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callForwardSwitch(activity)
}
