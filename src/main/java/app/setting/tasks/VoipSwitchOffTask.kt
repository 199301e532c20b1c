package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import holders.SelectedFlag
import me.easyline.call.text.R
import org.greenrobot.eventbus.EventBus

/**
 * Turns VoIP calling off for the current account; the counterpart of EnableVoipCoroutine. The
 * switch only moves when the server accepts the change.
 */
class VoipSwitchOffTask(private val activity: CallVOIPSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if there is no current account.
        val result = AccountHolder.current!!.changeStatus(0)
        activity.dismissDialog()
        if (!result) {
            Toaster.showResource(R.string.common_error)
        } else {
            activity.findViewById<SettingItemView4>(R.id.voip_switcher).value = false
            EventBus.getDefault().post(SelectedFlag(false))
            AccountHolder.current!!.loadMessageIds(listOf(17))
        }
    }
}
