/*
 * Handles a tap on the auto attendant switch as a suspend extension on
 * AutoAttendantSettingActivity. Turning the attendant off takes effect at once. Turning it on
 * first needs a configured greeting and call menu, and shows a dialog with a Go button if either
 * is missing. It then checks the server for enabled business hours, a voicemail conflict and
 * active call forwarding, and stops with a tip at the first conflict. A successful change updates
 * the view model and posts a BooleanHolder on the default EventBus, every return path ends with
 * dismissDialog, and AutoAttendantSwitchCoroutine wraps the call as a suspend function taking a
 * CoroutineScope.
 */
package app.setting.tasks

import kotlinx.coroutines.CoroutineScope

import app.account.NavClickListener
import app.account2.SimpleClickListener
import app.api.ApiService2
import app.chat.util.CoroutineUtils
import app.dialog.AlertDialog2
import app.hub.AccountHolder
import app.media2.NumberHelper
import app.toast.Toaster
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.core.model.response.isForwardCallsToVoiceMailTurnOn
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.AutoAttendantSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import holders.BooleanHolder
import me.easyline.call.text.R
import org.greenrobot.eventbus.EventBus

suspend fun AutoAttendantSettingActivity.switchAttendant() {
    // A true switch value means the attendant is currently on, so this tap turns it off without
    // any checks.
    if (findViewById<SettingItemView4>(R.id.switchAutoAttendant).value) {
        viewModel.updateSwitch(false)
        EventBus.getDefault().post(BooleanHolder(false))
        dismissDialog()
        return
    }
    // The greeting must exist and have its config inflated before the attendant can be enabled;
    // otherwise the dialog's Go button leads to setting it up.
    if (CallMenuManager.greeting == null || !CallMenuManager.greeting!!.isCfgInflated) {
        val context = CoroutineUtils.appContext()
        AlertDialog2(context).apply {
            title = context.getString(R.string.auto_attendant)
            message = context.getString(R.string.str_prompt_greeting)
            positiveText = context.getString(R.string.str_go)
            positiveListener = BusinessHourClickListener(1, null)
            negativeText = context.getString(R.string.cancel)
            negativeListener = SimpleClickListener(0)
        }.show()
        dismissDialog()
        return
    }

    // The call menu has the same requirement as the greeting, and its dialog uses a different Go
    // listener.
    if (CallMenuManager.callMenu == null || !CallMenuManager.callMenu!!.isCfgInflated()) {
        val context = CoroutineUtils.appContext()
        AlertDialog2(context).apply {
            title = context.getString(R.string.auto_attendant)
            message = context.getString(R.string.str_prompt_set_auto_attendant)
            positiveText = context.getString(R.string.str_go)
            positiveListener = CallMenuClickListener(2, null)
            negativeText = context.getString(R.string.cancel)
            negativeListener = NavClickListener(5)
        }.show()
        dismissDialog()
        return
    }

    if (findViewById<SettingItemView4>(R.id.switchAutoAttendant).value) {
        viewModel.updateSwitch(true)
        EventBus.getDefault().post(BooleanHolder(true))
        dismissDialog()
        return
    }

    // Each of the three server checks below catches any Throwable and only prints it, so a failed
    // request skips that check rather than blocking the switch.
    try {
        val number = AccountHolder.api?.deviceId ?: ""
        val voicemailStatusHolder = ApiService2.getVoicemailHours(number)
        val voicemailStatus = voicemailStatusHolder?.data
        if (voicemailStatus?.businessHours?.isEnabled == true) {
            CoroutineUtils.showBusinessHourEnabledTip()
            dismissDialog()
            return
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
    try {
        val number = AccountHolder.api?.deviceId ?: ""
        val voicemailStatusHolder = NumberHelper.getNumberDetail(number)
        val voicemailStatus = voicemailStatusHolder?.data
        if (voicemailStatus != null) {
            // When voicemail is on, forwarding calls to voicemail blocks the switch; when
            // voicemail is off, the switch is blocked only if an inflated call menu has a DTMF
            // command whose isVoicemailCMD is true.
            if (voicemailStatus.isVoiceMailTurnOn) {
                if (voicemailStatus.isForwardCallsToVoiceMailTurnOn) {
                    Toaster.showResource(R.string.turn_off_forward_calls_to_voicemail_tip)
                    dismissDialog()
                    return
                }
            } else {
                val callMenu = CallMenuManager.callMenu
                if (callMenu != null && callMenu.isCfgInflated() && callMenu.dtmfCmds?.any { it.isVoicemailCMD() } == true) {
                    Toaster.showResource(R.string.turn_on_voicemail_tip)
                    dismissDialog()
                    return
                }
            }
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
    try {
        val forwardingHolder = ApiService2.getForwardSwitchStatus()
        val forwarding = forwardingHolder?.data
        if (forwarding != null && forwarding.isTurnOn()) {
            CoroutineUtils.showForwardingEnabledTip()
            dismissDialog()
            return
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }

    // This is reached when no check found a conflict, including when checks were skipped after
    // errors.
    viewModel.updateSwitch(true)
    EventBus.getDefault().post(BooleanHolder(true))
    dismissDialog()
}

/**
 * Lets switchAttendant be passed where a suspend function of CoroutineScope is expected; the scope
 * argument is ignored.
 */
class AutoAttendantSwitchCoroutine(private val activity: AutoAttendantSettingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.switchAttendant()
}
