/*
 * Toggles the voicemail switch. Turning it off is refused with a toast while business hours are
 * enabled, or while the call menu switch is on and its menu has a voicemail operator. After a
 * toggle, the two dependent switches are enabled only while voicemail is on. Turning voicemail on
 * sets forward-to-voicemail off and call announce on.
 */
package com.tz.android.businessline.setting

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.api.ApiService2
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.BusinessHourResponse
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.widget.SettingItemView4
import app.hub.AccountHolder
import me.easyline.call.text.R
import app.toast.Toaster

suspend fun VoiceMailSettingActivity.toggleVoiceMailSwitch() {

    // 先检查营业时间开关设置
    val deviceId = AccountHolder.api?.deviceId ?: ""
    // The hours are fetched on every toggle, also when switching on, though only the off path
    // reads them.
    val data = ApiService2.getVoicemailHours(deviceId)
    // The checks run only when the switch is on now, that is, when this tap would turn voicemail
    // off.
    if (findViewById<SettingItemView4>(R.id.voice_mail_switcher).value) {
        val businessHourData = data?.data as BusinessHourResponse?
        val isEnableBusinessHour = businessHourData?.businessHours?.isEnabled == true
        // 营业时间是开状态，且语音信箱是打开状态
        if (isEnableBusinessHour) {
            dismissDialog()
            Toaster.showText("\"Business Hours\" would not work if you turn it off.")
            return
        }

        // Callmenu和Voicemail互斥
        CallMenuManager.getCallMenuInfo()
        val isContainsVoiceOperator = CallMenuManager.callMenu?.isContainsVoiceMailOperator() == true
        // Both conditions must hold: a menu with a voicemail operator does not block the toggle
        // while the call menu switch is off.
        if (isContainsVoiceOperator && CallMenuManager.isCallMenuSwitchOn()) {
            dismissDialog()
            Toaster.showText("\"Auto-Attendant\" would not work if you turn it off.")
            return
        }
    }
    findViewById<SettingItemView4>(R.id.voice_mail_switcher).value = !findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
    findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).enable = findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
    findViewById<SettingItemView4>(R.id.call_announce_switcher).enable = findViewById<SettingItemView4>(R.id.voice_mail_switcher).value

    //当voice mail打开时，尝试关闭forward to voice mail 模式，并打开call announce模式
    if (findViewById<SettingItemView4>(R.id.voice_mail_switcher).value) {
        findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value = false
        findViewById<SettingItemView4>(R.id.call_announce_switcher).value = true
    }
    // Each path, the two refusals included, closes the dialog.
    dismissDialog()
}

class VoiceMailSwitchCoroutine(private val activity: VoiceMailSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.toggleVoiceMailSwitch()
}
