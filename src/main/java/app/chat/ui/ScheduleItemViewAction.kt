package app.chat.ui

import app.chat.ui2.BaseChatActivity
import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

internal class
ScheduleItemViewAction(
    private val view: ScheduleSMSManageListItemView,
    private val entry: MutableMap.MutableEntry<ScheduleSMSManageActivity.MessageKey, MutableList<SmsDelayItem>>,
    private val item: SmsDelayItem,
    private val activity: ScheduleSMSManageActivity
) : Function1<ScheduleSMSManageListItemView,Unit> {
    // Shows a dialog, logs the delete, then deletes on the main scope. deleteAndRefresh dismisses
    // the dialog.
    override fun invoke(that: ScheduleSMSManageListItemView) {
        (view.context as? BaseChatActivity)?.let {
            it.showDialogWithDefaults()
        }
        // Logging failures are caught so they can never block the delete below.
        try {
            val localId = entry.key.msgId
            val taskId = item.id
            val map = LinkedHashMap<String, String>()
            try {
                // Missing ids are logged as placeholder text, so the event always carries both
                // keys.
                map["localId"] = localId ?: "no localId"
                map["taskId"] = taskId ?: "no taskId"
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            AnalyticsLogger.logEvent(122, map, 12)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        CoroutineUtils.mainScope().launch {
            DeleteScheduledSmsCoroutine.deleteAndRefresh(
                item,
                that,
                entry,
                view,
                activity
            )
        }
    }
}
