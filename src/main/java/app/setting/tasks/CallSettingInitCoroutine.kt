package app.setting.tasks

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
 * Fills the call settings screen from the number details and several server lookups, then
 * refreshes the view.
 */
class CallSettingInitCoroutine(private val activity: CallSettingActivity) {
    suspend fun run() {
        // The !! throws before anything is shown if there is no current account.
        NumberHelper.getNumberDetail(AccountHolder.current?.deviceId!!).let {
            // On failure numberInfo is left as it was, and the auto-record row below still reads
            // it.
            if (isSuccess(it)) {
                activity.numberInfo = it?.data

                TZLog.i("CallSettingActivity", "getPrivateNumberList:${activity.numberInfo}")

                val voiceMailNumberInfo = activity.numberInfo
                (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher))
                        .setValue(voiceMailNumberInfo != null && isVoiceMailTurnOn(voiceMailNumberInfo))
                (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher))
                        .setEnable((activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher)).getValue())
                (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher))
                        .setEnable((activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher)).getValue())
                val forwardNumberInfo = activity.numberInfo
                (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher))
                        .setValue(forwardNumberInfo != null && isForwardCallsToVoiceMailTurnOn(forwardNumberInfo))
                val announceNumberInfo = activity.numberInfo
                (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher))
                        .setValue(announceNumberInfo != null && isVoiceMailCallAnnouncementTurnOn(announceNumberInfo))
                (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher))
                        .setOnClickListener(CallSettingNavListener(activity, 0))
                (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher))
                        .setOnClickListener(CallSettingClickListener2(activity, 1))
                (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher))
                        .setOnClickListener(CallSettingNavClickListener(activity, 1))

                val voiceMailInfo = activity.numberInfo?.voiceMailInfo
                if (voiceMailInfo != null) {
                    // When defaultGreetings is 1 the greeting id is empty; otherwise it is
                    // voicemailId, which may be null.
                    activity.defaultGreetingId = if (voiceMailInfo.defaultGreetings != null && voiceMailInfo.defaultGreetings == 1) {
                        ""
                    } else {
                        voiceMailInfo.voicemailId
                    }
                    // The row also reads "Default" when voicemailId is null or empty.
                    if ((voiceMailInfo.defaultGreetings != null && voiceMailInfo.defaultGreetings == 1)
                            || voiceMailInfo.voicemailId.isNullOrEmpty()) {
                        activity.findViewById<SettingItemView2>(R.id.voice_mail_enter).setValue("Default")
                    } else {
                        // This branch runs only when defaultGreetings is not 1, so chooseDefault
                        // is false here.
                        val chooseDefault = voiceMailInfo.defaultGreetings != null && voiceMailInfo.defaultGreetings == 1
                        VoiceMailManager.chooseDefaultGreeting(voiceMailInfo.voicemailId, chooseDefault)

                        val list = VoiceMailManager.listVoiceMails() as ArrayList<VoiceMailItem>

                        // If several items match, the last one's title is shown. If none match,
                        // the row keeps its current value.
                        for (item in list) {
                            if (item.url == voiceMailInfo.voicemailId) {
                                activity.findViewById<SettingItemView2>(R.id.voice_mail_enter).setValue(item.title)
                            }
                        }
                    }
                }
            }
        }

        // 自动录音内容
        if (CallSettingActivity.isFeatureEnabled(activity)) {
            // Each row follows the same pattern. A disabled feature shows "Off" and is hidden. An
            // enabled one is shown, then filled in. If the lookup throws, the row stays visible
            // and gets no new click listener.
            activity.autoRecordView().visibility = View.VISIBLE
            try {
                val autoRecordNumberInfo = activity.numberInfo
                if (autoRecordNumberInfo != null && isAutoRecordCallsTurnOn(autoRecordNumberInfo)) {
                    activity.autoRecordView().setValue("On")
                } else {
                    activity.autoRecordView().setValue("Off")
                }
                activity.autoRecordView()
                    .setOnClickListener(CallSettingClickListener(activity, 1))
            } catch (th: Exception) {
                th.printStackTrace()
            }
        } else {
            activity.autoRecordView().setValue("Off")
            activity.autoRecordView().visibility = View.GONE
        }

        if (!CallSettingActivity.isFeatureEnabled(activity)) {
            activity.businessHourView().setValue("Off")
            activity.businessHourView().visibility = View.GONE
        } else {
            activity.businessHourView().visibility = View.VISIBLE
            try {
                // With no current account an empty device id is sent. Only enable == 1 shows "On";
                // a null response shows "Off".
                val res = ApiService2.getVoicemailHours(AccountHolder.current?.deviceId ?: "")
                if (res?.data?.businessHours?.enable == 1) {
                    activity.businessHourView().setValue("On")
                } else {
                    activity.businessHourView().setValue("Off")
                }
                activity.businessHourView()
                    .setOnClickListener(CallSettingNavListener(activity, 1))
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
        if (!CallSettingActivity.isFeatureEnabled(activity)) {
            activity.forwardView().setValue("Off")
            activity.forwardView().visibility = View.GONE
        } else {
            activity.forwardView().visibility = View.VISIBLE
            try {
                // Only an explicit true shows "On". Null data shows "Off".
                val response = ApiService2.getForwardSwitchStatus()
                if (response?.data?.isTurnOn == true) {
                    activity.forwardView().setValue("On")
                } else {
                    activity.forwardView().setValue("Off")
                }
                activity.forwardView()
                    .setOnClickListener(CallSettingClickListener2(activity, 2))
            } catch (th2: Throwable) {
                th2.printStackTrace()
            }
        }

        if (!CallSettingActivity.isFeatureEnabled(activity)) {
            activity.callMenuView().setValue("Off")
            activity.callMenuView().visibility = View.GONE
        } else {
            activity.callMenuView().visibility = View.VISIBLE
            try {
                // The result of this call is not used. Only the switch state read next sets the
                // row.
                CallMenuManager.getCallMenuInfo()
                if (CallMenuManager.isCallMenuSwitchOn()) {
                    activity.callMenuView().setValue("On")
                } else {
                    activity.callMenuView().setValue("Off")
                }
                activity.callMenuView()
                    .setOnClickListener(FailureClickListener(5))
            } catch (th3: Throwable) {
                th3.printStackTrace()
            }
        }

        if (CallSettingActivity.isFeatureEnabled(activity)) {
            activity.privateNumberView().visibility = View.VISIBLE
            try {
                // The flag is held in a BooleanRef so the click listener gets the same holder. If
                // the !! throws, the catch below handles it and the row keeps its value.
                val isGuest = Ref.BooleanRef()
                isGuest.element = AccountHolder.current!!.isGuest
                if (isGuest.element) {
                    activity.privateNumberView().setValue("On")
                } else {
                    activity.privateNumberView().setValue("Off(Recommended)")
                }
                activity.privateNumberView()
                    .setOnClickListener(ClickActionListener2(isGuest, activity, 7))
            } catch (th4: Throwable) {
                th4.printStackTrace()
            }
        } else {
            activity.privateNumberView().setValue("Off(Recommended)")
            activity.privateNumberView().visibility = View.GONE
        }
        // Runs after every row is set, including rows whose lookup threw.
        activity.refreshView()
    }
}
