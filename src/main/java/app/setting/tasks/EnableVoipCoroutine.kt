/*
 * Sets the current account's status to 1 and dismisses the dialog. On success, it turns the VoIP
 * switch on, posts SelectedFlag(true) on the default EventBus and reloads the message ids listed
 * as 17.
 */
package app.setting.tasks

import org.greenrobot.eventbus.EventBus

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import holders.SelectedFlag
import me.easyline.call.text.R

internal suspend fun CallVOIPSettingActivity.enableVoipCoroutine(activity: CallVOIPSettingActivity) {

    // AccountHolder.current must be non-null, or this throws before the dialog is dismissed.
    val result = AccountHolder.current!!.changeStatus(1)
    activity.dismissDialog()
    if (!result)
        Toaster.showResource(R.string.common_error)
    else {
        activity.findViewById<SettingItemView4>(R.id.voip_switcher).value = true
        // Subscribers to SelectedFlag learn that the switch is now on.
        EventBus.getDefault().post(SelectedFlag(true))
        AccountHolder.current!!.loadMessageIds(listOf(17))
    }
}

class EnableVoipCoroutine(private val activity: CallVOIPSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.enableVoipCoroutine(activity)
}
