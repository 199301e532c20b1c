/*
 * Fetches the current device's number details and uses them to fill the call-settings screen of
 * CallSettingActivity: the voice mail switches, the greeting row and click listeners. It then
 * fills five rows that exist only for pro users: auto record, business hours, forwarding list,
 * auto attendant and VoIP calling. Non-pro users get those rows set to "Off" and hidden. The
 * number details are stored in activity.numberInfo, and the auto record section reads them back
 * from there, so the fetch must come first. Each pro section catches its own exceptions, so one
 * failed request leaves later rows and the final dismissDialog reachable.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import android.view.View
import app.account2.ClickActionListener2
import app.api.ApiService2
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.isAutoRecordCallsTurnOn
import com.tz.android.businessline.core.model.response.isForwardCallsToVoiceMailTurnOn
import com.tz.android.businessline.core.model.response.isVoiceMailCallAnnouncementTurnOn
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import app.hub.AccountHolder
import app.hub.ModuleSetting.VoiceMailManager
import app.hub.VoiceMailItem
import kotlin.jvm.internal.Ref
import app.account.FailureClickListener
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.isSuccess
import app.media2.NumberHelper

/**
 * Implements a suspend (CoroutineScope) -> Unit so an instance can be launched directly as a
 * coroutine block; all work writes into the given activity's views and fields.
 */
class CallSettingInitCoroutine(private val activity: CallSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // deviceId is asserted non-null, so with no current account this throws before any view is
        // touched and dismissDialog is never reached.
        NumberHelper.getNumberDetail(AccountHolder.current?.deviceId!!).let {
            // On a failed response this whole block is skipped and numberInfo keeps its previous
            // value, which the auto record section below still reads.
            if (isSuccess(it)) {
                activity.numberInfo = it?.data

                TZLog.i("CallSettingActivity", "getPrivateNumberList:${activity.numberInfo}")

                // The voice mail switch value is set before it is read back, because the forward
                // and announce switches are enabled only while voice mail is on.
                val voiceMailNumberInfo = activity.numberInfo
                (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher))
                        .value = voiceMailNumberInfo != null && voiceMailNumberInfo.isVoiceMailTurnOn
                (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher))
                        .enable = (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher)).value
                (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher))
                        .enable = (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher)).value
                // A null numberInfo turns each switch off rather than throwing.
                val forwardNumberInfo = activity.numberInfo
                (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher))
                        .value = forwardNumberInfo != null && forwardNumberInfo.isForwardCallsToVoiceMailTurnOn
                val announceNumberInfo = activity.numberInfo
                (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher))
                        .value = announceNumberInfo != null && announceNumberInfo.isVoiceMailCallAnnouncementTurnOn
                (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher))
                        .setOnClickListener(CallSettingNavListener(activity, 0))
                (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher))
                        .setOnClickListener(CallSettingClickListener2(activity, 1))
                (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher))
                        .setOnClickListener(CallSettingNavClickListener(activity, 1))

                // Without voiceMailInfo, neither voiceMailId nor the greeting row is changed here.
                val voiceMailInfo = activity.numberInfo?.voiceMailInfo
                if (voiceMailInfo != null) {
                    // defaultGreetings == 1 means the default greeting is in use, so no custom id
                    // is kept. For example, defaultGreetings = 1 with voicemailId "abc" still
                    // stores an empty id.
                    activity.voiceMailId = if (voiceMailInfo.defaultGreetings != null && voiceMailInfo.defaultGreetings == 1) {
                        ""
                    } else {
                        voiceMailInfo.voicemailId
                    }
                    // The row shows "Default" when the default greeting is flagged or when there
                    // is no custom id to look up.
                    if ((voiceMailInfo.defaultGreetings != null && voiceMailInfo.defaultGreetings == 1)
                            || voiceMailInfo.voicemailId.isNullOrEmpty()) {
                        activity.findViewById<SettingItemView2>(R.id.voice_mail_enter).value = "Default"
                    } else {
                        // In this branch defaultGreetings is never 1, so chooseDefault is always
                        // false when passed on.
                        val chooseDefault = voiceMailInfo.defaultGreetings != null && voiceMailInfo.defaultGreetings == 1
                        VoiceMailManager.initVoiceMailList(voiceMailInfo.voicemailId, chooseDefault)

                        // The row shows the title of the list item whose url equals the stored
                        // voicemail id. With no match the row keeps its old text, and with several
                        // matches the last one wins.
                        val list = VoiceMailManager.listVoiceMails() as ArrayList<VoiceMailItem>

                        for (item in list) {
                            if (item.url == voiceMailInfo.voicemailId) {
                                activity.findViewById<SettingItemView2>(R.id.voice_mail_enter).value = item.title
                            }
                        }
                    }
                }
            }
        }

        // 自动录音内容
        if (CallSettingActivity.isProUser(activity)) {
            // Auto record shows "On" only when number details exist and have auto record turned
            // on.
            activity.autoRecordCalls.visibility = View.VISIBLE
            try {
                val autoRecordNumberInfo = activity.numberInfo
                if (autoRecordNumberInfo != null && autoRecordNumberInfo.isAutoRecordCallsTurnOn) {
                    activity.autoRecordCalls.value = "On"
                } else {
                    activity.autoRecordCalls.value = "Off"
                }
                // The click listener is attached only when number details exist, so a failed fetch
                // leaves the row reading "Off" and not clickable.
                if (autoRecordNumberInfo != null) {
                    activity.autoRecordCalls
                        .setOnClickListener(CallSettingClickListener(activity, 1))
                }
            } catch (th: Exception) {
                th.printStackTrace()
            }
        } else {
            activity.autoRecordCalls.value = "Off"
            activity.autoRecordCalls.visibility = View.GONE
        }

        if (!CallSettingActivity.isProUser(activity)) {
            activity.businessHoursSettings.value = "Off"
            activity.businessHoursSettings.visibility = View.GONE
        } else {
            activity.businessHoursSettings.visibility = View.VISIBLE
            try {
                // With no current account an empty device id is sent rather than throwing.
                val res = ApiService2.getVoicemailHours(AccountHolder.current?.deviceId ?: "")
                // Only enable == 1 counts as on; a null response, missing data or any other value
                // shows "Off".
                if (res?.data?.businessHours?.enable == 1) {
                    activity.businessHoursSettings.value = "On"
                } else {
                    activity.businessHoursSettings.value = "Off"
                }
                // The listener is attached after the request, so if the request throws, the row
                // stays without a listener.
                activity.businessHoursSettings
                    .setOnClickListener(CallSettingNavListener(activity, 1))
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
        if (!CallSettingActivity.isProUser(activity)) {
            activity.forwardPhoneListNumber.value = "Off"
            activity.forwardPhoneListNumber.visibility = View.GONE
        } else {
            activity.forwardPhoneListNumber.visibility = View.VISIBLE
            try {
                val response = ApiService2.getForwardSwitchStatus()
                if (response?.data?.isTurnOn() == true) {
                    activity.forwardPhoneListNumber.value = "On"
                } else {
                    activity.forwardPhoneListNumber.value = "Off"
                }
                activity.forwardPhoneListNumber
                    .setOnClickListener(CallSettingClickListener2(activity, 2))
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }

        if (!CallSettingActivity.isProUser(activity)) {
            activity.autoAttendant.value = "Off"
            activity.autoAttendant.visibility = View.GONE
        } else {
            activity.autoAttendant.visibility = View.VISIBLE
            try {
                // The call-menu info request is made first, and the switch state is read only
                // after it returns.
                CallMenuManager.getCallMenuInfo()
                if (CallMenuManager.isCallMenuSwitchOn()) {
                    activity.autoAttendant.value = "On"
                } else {
                    activity.autoAttendant.value = "Off"
                }
                activity.autoAttendant
                    .setOnClickListener(FailureClickListener(5))
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }

        if (CallSettingActivity.isProUser(activity)) {
            activity.voipCalling.visibility = View.VISIBLE
            try {
                // The guest flag is wrapped in a Ref.BooleanRef so the click listener shares the
                // same holder rather than a copied boolean.
                val isGuest = Ref.BooleanRef()
                // A guest account shows "On"; any other account shows "Off(Recommended)".
                isGuest.element = AccountHolder.current!!.isGuest()
                if (isGuest.element) {
                    activity.voipCalling.value = "On"
                } else {
                    activity.voipCalling.value = "Off(Recommended)"
                }
                activity.voipCalling
                    .setOnClickListener(ClickActionListener2(isGuest, activity, 7))
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        } else {
            activity.voipCalling.value = "Off(Recommended)"
            activity.voipCalling.visibility = View.GONE
        }
        // Runs after every section whose failure was caught, closing the dialog that the activity
        // shows while loading.
        activity.dismissDialog()
    }
}
