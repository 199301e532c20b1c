/*
 * Rows are bound straight from the activity's items list, so the adapter keeps no copy of its own.
 * A tap sets choseFlag on every item and records selectedItem. It then redraws all rows, shows a
 * dialog and starts the server update in a main-scope coroutine.
 */
package app.setting.tasks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.chat.ui.ViewClickHandler
import com.tz.android.businessline.setting.CallForwardSettingActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import phone.formatPhoneNumber

/**
 * Lists activity.items, the numbers calls may be forwarded to. Tapping a row makes it the chosen
 * number on the server; the edit icon opens the number for editing.
 */
class CallForwardAdapter(private val activity: CallForwardSettingActivity) : RecyclerView.Adapter<CallForwardAdapter.ItemHolder>() {

    class ItemHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.forward_number_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        /**
         * Binding and getItemCount both read activity.items, so the list must only change together
         * with a notify call.
         */
        val item = activity.items[position]
        val number = formatPhoneNumber(item.phoneNum, false)
        holder.view.findViewById<TextView>(R.id.tv_name).text = item.tmpName ?: number
        holder.view.findViewById<TextView>(R.id.tv_number).text = number
        // The number shows under a name only; without one it is the row's title already.
        holder.view.findViewById<TextView>(R.id.tv_number).visibility = if (item.tmpName == null) View.GONE else View.VISIBLE
        /**
         * INVISIBLE rather than GONE keeps the row's layout the same whether it is checked or not.
         */
        holder.view.findViewById<ImageView>(R.id.iv_check).visibility = if (item.isChose()) View.VISIBLE else View.INVISIBLE
        holder.view.findViewById<ImageView>(R.id.iv_edit).setOnClickListener(ViewClickHandler(activity, Ref.ObjectRef<Any>().apply { element = item }, 5))
        holder.view.setOnClickListener {
            // Tapping the row that is already chosen does nothing, so no dialog or server call
            // repeats.
            if (item.isChose()) return@setOnClickListener
            // Items are matched by identity. For example, with three items and the second one
            // tapped, the flags become 0, 1, 0.
            activity.items.forEach { it.choseFlag = if (it === item) 1 else 0 }
            activity.selectedItem = item
            // A full refresh is needed because the row that was checked before may be anywhere in
            // the list and must lose its check.
            notifyDataSetChanged()
            BaseActivity.showDialogWithDefaults(activity, 0, 3)
            // The update runs in a coroutine on the main dispatcher, so the click handler returns
            // at once and the activity is passed in.
            MainScope().launch { activity.removeForwardPhoneCoroutine(activity) }
        }
    }

    override fun getItemCount() = activity.items.size
}
