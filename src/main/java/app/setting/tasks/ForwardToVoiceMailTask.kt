/*
 * Toggles the forward-to-voice-mail switch on the call settings screen. While the switch is off,
 * each call turns off at most one conflicting feature that is on and returns, leaving the switch
 * unchanged until a later call. Once nothing blocks, the switch flips, and turning it on also
 * clears the call announce switch.
 */
package app.setting.tasks

import app.chat.util.CoroutineUtils
import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ForwardToVoiceMailTask(activity: CallSettingActivity) {
    // Turning forwarding on stops here while business hours, auto-attendant or call announce is on.
    if (!activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value) {
        try {
            if (activity.businessHoursSettings.value == "On") {
                CoroutineUtils.turnOffBusinessHours()
                activity.dismissDialog()
                return
            }
        } catch (e: Throwable) {
            // A failure reading or turning off business hours is printed, and the switch is left
            // as it was.
            if (e is CancellationException) throw e
            e.printStackTrace()
            activity.dismissDialog()
            return
        }

        try {
            if (activity.autoAttendant.value == "On") {
                CoroutineUtils.turnOffAutoAttendant()
                activity.dismissDialog()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            if (activity.findViewById<SettingItemView4>(R.id.call_announce_switcher).value) {
                CoroutineUtils.turnOffCallAnnounce()
                activity.dismissDialog()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    // This is reached when switching off, or when switching on with nothing blocking; the value is
    // read fresh from the view each time.
    activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value = 
        !activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value

    if (activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value) {
        activity.findViewById<SettingItemView4>(R.id.call_announce_switcher).value = false
    }
}
