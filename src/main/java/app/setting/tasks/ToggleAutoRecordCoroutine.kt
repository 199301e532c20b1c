/*
 * Toggles automatic call recording. It asks the API to check a limit for the requested type, and
 * only when that check returns true does it flip the switch, match the settings row's enabled
 * state to it, and post the type on the default EventBus. A false result shows a generic error and
 * leaves the switch unchanged.
 */
package app.setting.tasks

import org.greenrobot.eventbus.EventBus

import android.view.View

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R
import app.chat.ui.CommonUtils
import app.hub.AccountHolder
import app.toast.Toaster
import holders.IntHolder

internal suspend fun toggleAutoRecord(activity: AutoRecordCallsSettingActivity) {
    val switcher = activity.findViewById<View>(R.id.auto_record_switcher) as SettingItemView4
    // Turning recording off (the switch is currently on) sends type 0; turning it on sends the
    // activity's recordStatus.
    val type = if (switcher.value) 0 else activity.recordStatus
    val response = AccountHolder.api!!.checkLimit(
        type
    )
    // The dialog is dismissed on both paths, before the result is acted on.
    activity.dismissDialog()
    if (!response) {
        Toaster.showResource(R.string.common_error)
    } else {
        switcher.value = !switcher.value
        (activity.findViewById<View>(R.id.auto_record_settings) as SettingItemView2).enable = switcher.value
        if (switcher.value) {
            AccountHolder.api!!.loadMessageIds(listOf(18))
        }

        // The posted value is the type that was sent to checkLimit, which is 0 when recording was
        // switched off.
        EventBus.getDefault().post(IntHolder(type))
    }
}

class ToggleAutoRecordCoroutine(private val activity: AutoRecordCallsSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleAutoRecord(activity)
}
