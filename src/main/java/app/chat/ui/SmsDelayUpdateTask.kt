/*
 * Applies a rescheduled send time to a message and its pending delay items, then sends that
 * message's scheduled SMS again. When the item list is null, only the optional network error toast
 * and the list refresh happen.
 */
package app.chat.ui

import app.chat.LocalChatDataSource
import app.chat.getDelayText
import app.chat.getTargetNumbers
import app.chat.setDelayInfo
import app.toast.Toaster
import app.util.ListUtils
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.module.ChatMessage
import me.easyline.call.text.R

class SmsDelayUpdateTask(
    private val messages: List<SmsDelayItem>?,
    private val showError: Boolean,
    private val activity: ScheduleSMSManageActivity,
    private val message: ChatMessage,
    private val time: Long,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) {

    operator fun invoke() {
        messages?.let { list ->
            message.setDelayInfo(time, message.getDelayText(), message.getTargetNumbers(), list)
            // Both the message time and its update time take the new time.
            message.tChatMessage.time = time
            message.tChatMessage.update_time = time
            LocalChatDataSource.updateMessage(null, message)
            // Storing under entry.key replaces any earlier list for that key, and the loop below
            // then sends only the entry whose key matches it.
            activity.pendingMessages.put(entry.key, ListUtils.toListCopy(list))

            for (pending in activity.pendingMessages) {
                if (pending.key == entry.key) {
                    ScheduleSMSManageActivity.sendScheduledSms(activity, pending)
                }
            }
        }

        // The error toast does not depend on the list, so it can appear even after the update
        // succeeds.
        if (showError) {
            Toaster.showResource(R.string.network_error)
        }

        // The list refreshes in every case, as the last step.
        activity.refreshList()
    }
}
