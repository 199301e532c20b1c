package app.chat.ui

import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The clear button of one receiver row: deletes that scheduled item on the server, with the
 * loading dialog up until DeleteScheduledSmsCoroutine dismisses it.
 */
class ScheduleItemViewAction(
    private val view: ScheduleSMSManageListItemView,
    private val entry: MutableMap.MutableEntry<ScheduleSMSManageActivity.MessageKey, MutableList<SmsDelayItem>>,
    private val item: SmsDelayItem,
    private val activity: ScheduleSMSManageActivity
) : (ScheduleSMSManageListItemView) -> Unit {
    override fun invoke(that: ScheduleSMSManageListItemView) {
        activity.showDialogWithDefaults()
        MainScope().launch {
            DeleteScheduledSmsCoroutine.deleteAndRefresh(item, view, entry, that, activity)
        }
    }
}
