/*
 * Binds a list of SheetItem entries to rows of text plus an optional icon, all inflated from one
 * row layout, and reports the tapped row's position through itemClickListener. items,
 * itemClickListener and centerText are plain properties read during binding; changing them does
 * not trigger a rebind by itself.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import me.easyline.call.text.R

class BottomSheetAdapter constructor(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<SheetItem> = ArrayList()
    var itemClickListener: Function1<Int, Unit>? = null
    var centerText: Boolean = true

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SheetItemViewHolder
        holder.titleView.text = items[position].text ?: ""
        // Applied after text, so the resource string wins when both are set; with neither, the row
        // shows an empty string.
        items[position].textResId?.let {
            holder.titleView.setText(it)
        }
        // The elvis branch runs only when colorResId is null, resetting the main text colour so a
        // recycled row drops a previous item's colour.
        items[position].colorResId?.let {
            holder.titleView.setTextColor(
                ContextCompat.getColor(context, it)
            )
        } ?: holder.titleView.setTextColor(
            ContextCompat.getColor(
                context, R.color.tzui_color_text_main
            )
        )
        // Only left-aligned rows set gravity here; centered rows keep the gravity from the row
        // layout.
        if (!centerText) {
            holder.titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        val iconResId = items[position].iconResId
        if (iconResId != null) {
            holder.iconView.setImageResource(iconResId)
            holder.iconView.visibility = View.VISIBLE
        } else {
            holder.iconView.visibility = View.GONE
        }
        // The listener passes the position this row was bound with.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tzui_recycler_item_linear_bottom_sheet, parent, false)
        return SheetItemViewHolder(view)
    }

    class SheetItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tzui_tv_sheet_text)
        val iconView: ImageView = itemView.findViewById(R.id.tzui_iv_sheet_icon)
    }
}
