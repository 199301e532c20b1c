/*
 * Toggles the forward-to-voicemail switch on VoiceMailSettingActivity. Turning it on first asks
 * the server, in order, whether call forwarding, voicemail hours or the call menu is already on.
 * The first one that is on shows its notice and leaves the switch unchanged. An exception in any
 * check is printed and treated as off, so a failed request never blocks the toggle. Each exit path
 * calls dismissDialog.
 */
package com.tz.android.businessline.setting

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.hub.AccountHolder
import app.api.ApiService2
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.BusinessHourResponse
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import com.tz.android.businessline.core.model.response.isEnabled
import com.tz.android.businessline.widget.SettingItemView4
import app.chat.util.CoroutineUtils
import me.easyline.call.text.R

suspend fun VoiceMailSettingActivity.voiceMailSwitchCoroutine2() {
    val callAnnounce = findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher)
    // This is the value the switch will have after the toggle. Only the turn-on direction runs the
    // server checks; turning off goes straight to the flip below.
    val nextSwitchValue = !callAnnounce.value
    if (nextSwitchValue) {
        //forward to voicemail is being turned on, check the other settings' status first
        try {
            //checkForwardSetting
            val forwardSwitchStatus =
                ApiService2.getForwardSwitchStatus()?.data as? ForwardPhoneListResponse
            // A null response, a body of another type or isTurnOn() returning false all fall
            // through to the next check.
            if (forwardSwitchStatus?.isTurnOn() == true) {
                CoroutineUtils.notifyForwardOn()
                dismissDialog()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            //checkBusinessHoursSetting
            val voicemailHours =
                (ApiService2.getVoicemailHours(AccountHolder.current?.deviceId ?: "")?.data
                        as? BusinessHourResponse)?.businessHours
            if (voicemailHours?.isEnabled == true) {
                CoroutineUtils.notifyBusinessHoursOn()
                dismissDialog()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            //checkCallMenuSetting
            CallMenuManager.getCallMenuInfo()
            if (CallMenuManager.isCallMenuSwitchOn()) {
                dismissDialog()
                CoroutineUtils.notifyCallMenuOn()
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    dismissDialog()
    // The flip re-reads the switch. A switch at false becomes true, and call announce is then
    // forced to false, so the two switches are never both on.
    findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value =
        !findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value
    if (findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value) {
        findViewById<SettingItemView4>(R.id.call_announce_switcher).value = false
    }

    // When both forwarding switches end up off while voice mail is still on, performClick runs the
    // voice mail switch's own click handling instead of only setting its value.
    if (!findViewById<SettingItemView4>(R.id.call_announce_switcher).value
        && !findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value
        && findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
    ) {
        findViewById<SettingItemView4>(R.id.voice_mail_switcher).performClick()
    }
}

class VoiceMailSwitchCoroutine2(private val activity: VoiceMailSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoke only runs the extension on the held activity.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.voiceMailSwitchCoroutine2()
}
