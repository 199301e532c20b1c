/*
 * Flips the call-announce switch, and when that turns it on, it also turns the
 * forward-to-voicemail switch off, so the two are never both on after this runs. It reads and
 * writes views directly and never suspends, so it has to run on the main thread.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R

class CallAnnounceSwitchCoroutine(private val activity: CallSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val announceSwitch = activity.findViewById<SettingItemView4>(R.id.call_announce_switcher)
        announceSwitch.value = !announceSwitch.value
        // Only turning announce on touches the other switch. Turning it off leaves
        // forward-to-voicemail as it was.
        if(announceSwitch.value){
            val forwardSwitch = activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher)
            forwardSwitch.value = false
        }
    }

}
