/*
 * Finishes one scheduled-SMS group: run hides the loading indicator, drops the group from the
 * activity's pendingMessages, then either shows a dialog that cannot be cancelled, whose quit
 * button leaves the screen, when nothing remains, or starts sending the next pending group.
 */
package app.chat.ui

import android.view.View
import app.dialog.AlertDialog2
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import me.easyline.call.text.R

class ScheduleSmsExitJob(
    private val activity: ScheduleSMSManageActivity,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>,
) {
    fun run() {
        activity.hideLoading()
        // Removal must come before the emptiness check, or the finished group would still count as
        // pending.
        activity.pendingMessages.remove(entry.key)
        if (activity.pendingMessages.isEmpty()) {
            AlertDialog2(activity).apply {
                title = null
                message = "No More Schedule Sending!"
                contentView = null
                closeIconResId = null
                showCloseIcon = false
                cancelable = false
                canceledOnTouchOutside = false
                positiveText = activity.getString(R.string.quit)
                negativeText = null
                hideBottomBackground = false
                contentView = null
                positiveListener = View.OnClickListener { activity.onBackPressed() }
                negativeListener = null
                showInput = false
                closeIconResId = null
                closeClickListener = null
                boldButtons = false
            }.show()
        } else {
            // The next group is whatever entries.first() yields, so the sending order follows the
            // iteration order of pendingMessages.
            ScheduleSMSManageActivity.sendScheduledSms(activity, activity.pendingMessages.entries.first())
        }
    }
}
