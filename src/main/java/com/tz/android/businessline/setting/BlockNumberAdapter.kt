/*
 * Lists blocked phone numbers as formatted rows and lets a long press unblock one. The list lives
 * in a Ref.ObjectRef shared with the activity, so the adapter always reads the current element. A
 * long press opens a delete popup, and choosing delete launches UnblockNumberTask on the main
 * scope. On success the task asks the activity to reload its numbers. On failure it dismisses the
 * progress dialog and shows a toast.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.widget.showPopupMenu
import app.hub.AccountHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import phone.formatPhoneNumber
import app.toast.Toaster
import app.chat.util.AnalyticsLogger
import util.dp2px

class BlockNumberAdapter(private val activity: BlockNumberSettingActivity, private val items: Ref.ObjectRef<List<String>?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun getItemCount(): Int {
    // A null list counts as empty, so no rows are bound until the activity sets one.
    return items.element?.size ?: 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val view = holder.itemView as? TextView ?: return
    // The !! relies on getItemCount, which is zero whenever the element is null, so a bind only
    // happens while a list is present.
    view.text = formatPhoneNumber(items.element!![position], true)
    // The listener keeps the holder rather than the position, so the row to delete is looked up
    // only when delete is chosen.
    view.setOnLongClickListener(NumberLongClickListener(activity, items, holder))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = TextView(activity)
    // Each row is 48dp tall, with 16dp of horizontal padding set on the next line.
    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, activity.dp2px(48))
    view.setPadding(view.context.dp2px(16), 0, view.context.dp2px(16), 0)
    view.setTextColor(Color.parseColor("#333333"))
    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    view.gravity = Gravity.CENTER_VERTICAL
    view.background = view.resources.getDrawable(R.drawable.bg_list_item)
    view.isClickable = true
    return BlockNumberViewHolder(view)
  }

  internal class NumberLongClickListener(private val activity: BlockNumberSettingActivity, private val items: Ref.ObjectRef<List<String>?>, private val holder: RecyclerView.ViewHolder) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
      showPopupMenu(view, R.menu.long_press_delete_menu, DeleteMenuItemListener(activity, items, holder))
      // Returning true consumes the long press, so no click follows it.
      return true
    }

    internal class DeleteMenuItemListener(private val activity: BlockNumberSettingActivity, private val items: Ref.ObjectRef<List<String>?>, private val holder: RecyclerView.ViewHolder) : PopupMenu.OnMenuItemClickListener {
      override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item is ignored but still reported as handled.
        item ?: return true
        when (item.itemId) {
          R.id.menu_item_delete ->
            MainScope().launch { UnblockNumberTask(activity, items, holder).run() }
        }
        return true
      }

      internal class UnblockNumberTask(private val activity: BlockNumberSettingActivity, private val items: Ref.ObjectRef<List<String>?>, private val holder: RecyclerView.ViewHolder) {
        suspend fun run() {
          // When the row has already left the adapter, adapterPosition is -1 and getOrNull returns
          // null. The task then stops before any dialog is shown.
          val phoneNumber = items.element?.getOrNull(holder.adapterPosition) ?: return
          activity.showDialog()
          // The call passes false for the number. The event logged below records this as an
          // unblock.
          val resultPair = AccountHolder.api?.updatePhone(phoneNumber, false)
          AnalyticsLogger.logEvent(45, mapOf("from" to "BlockNumberList", "number" to phoneNumber, "action" to "unblock"))
          if (resultPair != null) {
            // Comparing with true also covers a null first value, which takes the failure branch.
            // On success the dialog is left up here and only the reload is posted to the UI
            // thread.
            if (resultPair.first == true) {
              activity.runOnUiThread { activity.loadBlockNumbers() }
            } else {
              activity.dismissDialog()
              Toaster.showText(resultPair.second)
            }
          } else {
            activity.dismissDialog()
            Toaster.showResource(R.string.unknown_error)
          }
        }
      }

    }

  }

  internal class BlockNumberViewHolder(view: TextView) : RecyclerView.ViewHolder(view) {}
}
