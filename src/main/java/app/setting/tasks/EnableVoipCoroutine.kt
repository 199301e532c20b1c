package app.setting.tasks

import af.b_2
import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.widget.SettingItemView4
import holders.SelectedFlag
import me.easyline.call.text.R

internal suspend fun CallVOIPSettingActivity.enableVoipCoroutine(activity: CallVOIPSettingActivity) {

    // Throws if there is no current account.
    val result = AccountHolder.current!!.changeStatus(true)
    activity.dismissDialog()
    if (!result)
        Toaster.showResource(R.string.common_error)
    else {
        // The switch, the event and the reload run only when changeStatus returns true. On failure
        // the switch is left unchanged.
        activity.findViewById<SettingItemView4>(R.id.voip_switcher).setValue(true)
        b_2.b().e(SelectedFlag(true))
        AccountHolder.current!!.loadMessageIds(listOf(17))
    }
}
