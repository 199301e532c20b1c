/*
 * Toggles the voice mail switch on the call settings screen and closes the dialog. Switching off
 * is refused with a toast while business hours is on, or while the call menu contains a voice-mail
 * operator and is switched on.
 */
package app.setting.tasks

import app.toast.Toaster
import callmenu.CallMenuManager
import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R

internal suspend fun VoiceMailToggleTask(activity: CallSettingActivity) {
    if (activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher).value) {
        if (activity.businessHoursSettings.value == "On") {
            activity.dismissDialog()
            Toaster.showText("\"Business Hours\" would not work if you turn it off.")
            return
        }

        // This runs before callMenu is read for the operator check below.
        CallMenuManager.getCallMenuInfo()
        val callMenu = CallMenuManager.callMenu
        if (callMenu != null && callMenu.isContainsVoiceMailOperator()
            && CallMenuManager.isCallMenuSwitchOn()
        ) {
            activity.dismissDialog()
            Toaster.showText("\"Auto-Attendant\" would not work if you turn it off.")
            return
        }
    }

    activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher).value = 
        !activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
    // The forward and call announce switches are enabled exactly when voice mail ends up on, so
    // turning it off disables both.
    activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).enable = activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
    activity.findViewById<SettingItemView4>(R.id.call_announce_switcher).enable = activity.findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
    activity.dismissDialog()
}
