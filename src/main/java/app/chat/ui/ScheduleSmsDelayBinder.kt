/*
 * Prepares the list picker dialog for the pending scheduled messages: one row per pending entry,
 * with the row for entry pre-selected, shown in a vertical list with adapter and divider, plus
 * show and dismiss handlers.
 */
package app.chat.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import kotlin.jvm.internal.Ref

class ScheduleSmsDelayBinder(
    private val host: ListPickerDialog,
    private val activity: ScheduleSMSManageActivity,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) : (ListPickerDialog) -> Unit {
    override fun invoke(dialog: ListPickerDialog) {
        host.onDismissCallback = ClearTagHandler(activity)
        // Each row is a selected flag followed by its pending entry; the adapter and the show
        // action receive this same holder.
        val items: Ref.ObjectRef<List<Array<Any>>> = Ref.ObjectRef()
        items.element = activity.pendingMessages.entries.toList().map {
            arrayOf<Any>(false, it)
        }
        items.element.forEach { row ->
            row[0] = row[1] == entry;
        }
        val notifyCallback: Ref.ObjectRef<() -> Unit?> = Ref.ObjectRef()
        notifyCallback.element = NotifyAdapterAction(host)
        (host.listView as androidx.recyclerview.widget.RecyclerView).layoutManager = LinearLayoutManager(activity)
        (host.listView as androidx.recyclerview.widget.RecyclerView).adapter = ScheduleSmsAdapter(activity, items, notifyCallback)
        host.onShowCallback = ScheduleDialogAction(activity, items)
        (host.listView as androidx.recyclerview.widget.RecyclerView).addItemDecoration(DividerItemDecoration(host))
    }
}
