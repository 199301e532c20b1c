/*
 * Runs when the user picks a send time for one group of pending messages. It closes that dialog,
 * shows the activity's progress dialog, logs the message id with its item ids, and then starts
 * sendDelayedSmsCoroutine in a new scope.
 */
package app.chat.ui

import android.app.Dialog
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import kotlinx.coroutines.launch

class ScheduleConfirmAction(
    private val activity: ScheduleSMSManageActivity,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) : Function2<Dialog, Long, Unit> {

    override fun invoke(dialog: Dialog, time: Long) {
        dialog.dismiss()
        activity.showDialogWithDefaults()

        // A tracking failure is only printed, so it never stops the send below.
        runCatching {
            Analytics.track(
                entry.key.msgId,
                entry.value.map { it.id }.toList()
            )
        }.onFailure { it.printStackTrace() }

        // The launch returns at once; invoke does not wait for the send to finish.
        CoroutineUtils.createScope().launch {
            sendDelayedSmsCoroutine(entry, time, activity)
        }
    }
}
