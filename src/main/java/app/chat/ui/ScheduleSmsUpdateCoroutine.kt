/*
 * Applies the result of saving one group of scheduled messages to the activity. A non-null list
 * replaces that group's entry in pendingMessages and is handed to sendScheduledSms, and a network
 * error shows a toast. Either way the progress dialog is then dismissed.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import me.easyline.call.text.R

suspend fun scheduleSmsUpdateCoroutine(
    scheduledItems: List<SmsDelayItem>?,
    isNetworkError: Boolean,
    activity: ScheduleSMSManageActivity,
    entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) {
    scheduledItems?.let { items ->
        activity.pendingMessages[entry.key] = items.toMutableList()
        // Map keys are unique, so only the entry just written matches and sendScheduledSms runs
        // once; a null list skips both steps.
        for (pending in activity.pendingMessages.entries) {
            if (pending.key == entry.key) {
                ScheduleSMSManageActivity.sendScheduledSms(activity, pending)
            }
        }
    }

    if (isNetworkError) {
        Toaster.showResource(R.string.network_error)
    }

    activity.dismissDialog()
}
