/*
 * Compares the voicemail switches and the chosen greeting on the call settings screen with the
 * number's stored voicemail info. It sends a setVoicemail request only when something differs.
 * Each of the four request fields starts as null, meaning unchanged, and any still null after the
 * comparison is filled from the stored info, so the request always carries a full set. On success,
 * the stored info is updated in place. Last, an analytics flag keyed by username follows the
 * voicemail switch, and any throwable is printed and swallowed.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import com.tz.android.businessline.core.model.response.isForwardCallsToVoiceMailTurnOn
import com.tz.android.businessline.core.model.response.isUsingDefaultVoiceMail
import com.tz.android.businessline.core.model.response.isVoiceMailCallAnnouncementTurnOn
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.isSuccess
import app.api.ApiService2
import app.base.BaseActivity
import app.chat.ui.CommonUtils
import app.chat.util.Analytics
import app.hub.AccountHolder

internal suspend fun syncVoiceMailStatus(activity: CallSettingActivity) {
    try {
        var switcherState: Int? = null
        var voicemailType: Int? = null
        var defaultGreetings: Int? = null
        var voicemailId: String? = null
        // This throws if the activity has no number info; the outer catch swallows it, so neither
        // the request nor the analytics update happens.
        val numberInfo = activity.numberInfo!!
        val voiceMailSwitch = activity.findCachedViewById(R.id.voice_mail_switcher) as SettingItemView4
        // switcherState is set to 1 or 0 only when the switch differs from the stored flag.
        if (numberInfo.isVoiceMailTurnOn != voiceMailSwitch.value) {
            switcherState = if (voiceMailSwitch.value) 1 else 0
        }

        val currentVoicemailId = activity.voiceMailId
        // A greeting change is considered only when both the chosen id and the title are set.
        if (currentVoicemailId == null || activity.voiceMailTitle == null) {
            // skip
        } else if (!currentVoicemailId.isEmpty() || !numberInfo.isUsingDefaultVoiceMail()) {
            // An empty id while a custom greeting is in use switches back to default greetings and
            // sends an empty id.
            if (activity.voiceMailId?.isEmpty() == true && !numberInfo.isUsingDefaultVoiceMail()) {
                defaultGreetings = 1
                voicemailId = ""
            } else if (!numberInfo.isUsingDefaultVoiceMail() && numberInfo.voiceMailInfo?.voicemailId?.equals(activity.voiceMailId) == true) {
                // skip
            } else {
                // Reached for a non-empty id while the default is in use, or for an id that
                // differs from the stored custom one; it selects that greeting with
                // defaultGreetings 0.
                defaultGreetings = 0
                voicemailId = activity.voiceMailId
            }
        }

        val forwardSwitch = activity.findCachedViewById(R.id.forward_to_voice_mail_switcher) as SettingItemView4
        val announceSwitch = activity.findCachedViewById(R.id.call_announce_switcher) as SettingItemView4
        val forwardConsistent = numberInfo.isForwardCallsToVoiceMailTurnOn == forwardSwitch.value
        val announceConsistent = numberInfo.isVoiceMailCallAnnouncementTurnOn == announceSwitch.value
        // The type is 11 whenever forwarding changed to on, otherwise 12 whenever the announcement
        // changed to on, otherwise 0 if either changed to off, and null when both match. Example:
        // forwarding turned off and the announcement turned on gives 12.
        voicemailType = when {
            forwardConsistent && announceConsistent -> null
            !forwardConsistent && forwardSwitch.value -> 11
            !announceConsistent && announceSwitch.value -> 12
            else -> 0
        }

        // If all four are still null, nothing changed, so no dialog is shown and no request is
        // sent.
        if (switcherState == null && voicemailType == null && defaultGreetings == null && voicemailId == null) {
            // skip
        } else {
            // The finally block below dismisses this dialog even if a fill-in step or the request
            // throws.
            BaseActivity.showDialogWithDefaults(activity, 0, 3)
            try {
            if (switcherState == null) {
                // These fill-ins default to 0 or an empty id, and they throw if voiceMailInfo is
                // null.
                switcherState = numberInfo.voiceMailInfo!!.useVoicemail ?: 0
            }

            if (voicemailType == null) {
                voicemailType = numberInfo.voiceMailInfo!!.voicemailType ?: 0
            }

            if (defaultGreetings == null) {
                defaultGreetings = numberInfo.voiceMailInfo!!.defaultGreetings ?: 0
            }

            if (voicemailId == null) {
                voicemailId = numberInfo.voiceMailInfo!!.voicemailId ?: ""
            }

            val response = ApiService2.setVoicemail(
                defaultGreetings!!,
                switcherState,
                voicemailType,
                voicemailId!!
            )
            // On failure only a log line is written, and the stored info keeps its old values.
            if (!response.isSuccess()) {
                TZLog.i("CallSettingActivity", "setVoiceMailStatus failed")
            } else {
                // The sent values are copied into the stored info, so the next comparison starts
                // from them.
                val voiceMailInfo = numberInfo.voiceMailInfo!!
                voiceMailInfo.defaultGreetings = defaultGreetings!!
                voiceMailInfo.useVoicemail = switcherState!!
                voiceMailInfo.voicemailType = voicemailType!!
                voiceMailInfo.voicemailId = voicemailId!!
                if (voicemailType == 11) {
                    AccountHolder.api!!.loadMessageIds(listOf(12))
                }
            }

            } finally {
                activity.dismissDialog()
            }
        }

        // This runs whether or not a request was sent, and it reads the switch again.
        if ((activity.findCachedViewById(R.id.voice_mail_switcher) as SettingItemView4).value) {
            val name = "${AccountHolder.api?.username}_VoiceMailTurnOn"
            Analytics.putValue(true, name)
        } else {
            Analytics.removeValue("${AccountHolder.api?.username}_VoiceMailTurnOn")
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }

}

class SyncVoiceMailStatus(private val activity: CallSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = syncVoiceMailStatus(activity)
}
