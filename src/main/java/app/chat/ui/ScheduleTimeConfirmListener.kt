package app.chat.ui

import android.app.Dialog
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.businessline.chat.ScheduleSMSManageActivity

/** Saves the new send time of the scheduled texts in [entry], as ScheduleConfirmAction does. */
class ScheduleTimeConfirmListener(
    private val dialog: ScheduleTimeDialog,
    private val activity: ScheduleSMSManageActivity,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) : (Dialog, Long) -> Unit {
    override fun invoke(d: Dialog, time: Long) {
        ScheduleConfirmAction(activity, entry).invoke(d, time)
    }
}
