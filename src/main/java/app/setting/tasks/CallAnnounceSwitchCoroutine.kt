package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R

class CallAnnounceSwitchCoroutine(private val activity: CallSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        val announceSwitch1 = activity.findViewById<SettingItemView4>(R.id.call_announce_switcher)
        announceSwitch1.value = !announceSwitch1.value
        // Turning announce on forces voicemail forwarding off. Turning it off leaves forwarding
        // unchanged.
        if(announceSwitch1.value){
            val announceSwitch2 = activity.findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher)
            announceSwitch2.value = false
        }
    }

}
