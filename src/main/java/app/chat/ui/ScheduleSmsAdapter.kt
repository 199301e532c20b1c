/*
 * Binds scheduled-message rows to selectable list items and lets the user pick one of them. Each
 * row is an array whose index 0 holds the check flag and whose index 1 holds a map entry. The
 * entry's key is a message key and its value is a list of delay items. The list and the change
 * callback are held in `ObjectRef`s, so the activity can replace either one. The adapter reads the
 * current value on each call.
 */
package app.chat.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.formatTimeAndDate
import app.chat.getDelayText
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.businessline.widget.ListItemAView
import kotlin.jvm.internal.Ref.ObjectRef
import me.easyline.call.text.R
import java.util.Calendar

class ScheduleSmsAdapter(
    private val activity: ScheduleSMSManageActivity,
    private val itemsRef: ObjectRef<List<Array<Any>>>,
    private val callback: ObjectRef<() -> Unit?>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Reads the current list each time, so a swapped list is seen on the next layout pass.
        return itemsRef.element.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder.itemView
        if (item is ListItemAView) {
            item
                .setStyle(ListItemAView.Style.selectable)
                .setMode(ListItemAView.Mode.noImg)
                .setCheckFlagStyle(ListItemAView.CheckFlagStyle.noMarginRight)
                .setMainTxt(formatTimeAndDate(Calendar.getInstance().apply {
                    // Uses the first delay item's time as epoch millis, falling back to 0L when
                    // the entry, its list or the delay time is null.
                    timeInMillis = (((itemsRef.element[position][1] as? Map.Entry<*, *>)
                        ?.value as List<*>?)
                        ?.get(0) as SmsDelayItem?)
                        ?.delayTime?.toLong() ?: 0L

                }))
                .setSubTxt(((itemsRef.element[position][1] as? Map.Entry<*, *>)
                    ?.key as ScheduleSMSManageActivity.MessageKey?)
                    ?.chatMessage.let { message ->
                        if (message != null) message.getDelayText()
                        else (((itemsRef.element[position][1] as? Map.Entry<*, *>)
                            ?.value as List<*>?)
                            ?.firstOrNull() as SmsDelayItem?)
                            ?.msg
                    })
                .setCheck(itemsRef.element[position][0] as? Boolean ?: false)
                .setOnCheckListener(object : ListItemAView.OnCheckListener {
                    override fun onCheck(check: Boolean) {
                        // Writes into the shared row array, so the activity reads the new state
                        // through the same list.
                        itemsRef.element[position][0] = check

                        // Checking a row makes it the only checked one, e.g. with 3 rows checking
                        // row 1 gives [false, true, false]. Unchecking clears just that row.
                        if (check) {
                            (0..<itemsRef.element.size).forEach {
                                itemsRef.element[it][0] = (it == position)
                            }
                        }

                        // Runs after the flags are updated, so the callback sees the final
                        // selection.
                        callback.element.invoke()
                    }
                })
                .apply()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ListItemAView(activity)
        // Rows fill the list's width and take the height they need.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.background = view.resources.getDrawable(R.drawable.bg_list_item)
        return ItemHolder(view)
    }

    class ItemHolder(view: ListItemAView) : RecyclerView.ViewHolder(view)
}
