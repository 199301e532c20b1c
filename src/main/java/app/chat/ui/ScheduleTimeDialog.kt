package app.chat.ui

import android.app.Dialog
import com.tz.android.businessline.chat.ScheduleSMSManageActivity

/**
 * Picks a new send time for a scheduled text. The send-time view's "showing" tag is cleared when
 * the picker closes, so it can be opened again.
 */
class ScheduleTimeDialog(private val activity: ScheduleSMSManageActivity) {
    private val picker = DateTimePickerDialog(activity, "schedule-manage", System.currentTimeMillis())

    @JvmField
    var onConfirm: ((Dialog, Long) -> Unit)? = null

    fun show() {
        picker.dateValidator = { d, time -> d != null && time != null && DialogNotExpiredFilter(d, time) }
        picker.onTimeSelected = { d, time -> if (d != null && time != null) onConfirm?.invoke(d, time) }
        picker.setOnDismissListener { activity.binding.sendTimeView.tag = null }
        picker.show()
    }

    fun dismiss() = picker.dismiss()
}
