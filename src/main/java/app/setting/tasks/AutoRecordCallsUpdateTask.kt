/*
 * Pushes the auto-record status chosen in the activity to the current account and closes the
 * dialog, then either shows an error toast or broadcasts the status on the EventBus.
 */
package app.setting.tasks

import org.greenrobot.eventbus.EventBus

import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import me.easyline.call.text.R
import holders.IntHolder

internal suspend fun AutoRecordCallsUpdateTask(activity: AutoRecordCallsSettingActivity) {
    val ok = AccountHolder.current!!.checkLimit(activity.recordStatus)
    activity.dismissDialog()
    if (!ok) {
        Toaster.showResource(R.string.common_error)
        return
    }
    // Only a positive status, meaning an option was picked, also calls loadMessageIds; zero goes
    // straight to the broadcast.
    if (activity.recordStatus > 0){
        val authentication = AccountHolder.current!!
        authentication.loadMessageIds(listOf(18))
    }
    EventBus.getDefault().post(IntHolder(activity.recordStatus))
}
