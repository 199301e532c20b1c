/*
 * Shows a list of strings with single selection. Binding marks the row whose position equals
 * selectedPosition as selected, and a tap on a row's text moves the selection there, redraws all
 * rows and passes the tapped string to the listener.
 */
package subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.easyline.call.text.R

class BusinessTypeAdapter(val items: List<String>) :
    RecyclerView.Adapter<BusinessTypeAdapter.BusinessTypeViewHolder>() {

    /**
     * NO_POSITION matches no row, so nothing looks selected until the first tap.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    var onItemClickListener: ((String) -> Unit)? = null

    class BusinessTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_content)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_business_type, parent, false)
        return BusinessTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: BusinessTypeViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        holder.textView.isSelected = position == selectedPosition

        // position is the one captured at bind time, and notifyDataSetChanged rebinds every row so
        // the previously selected row is cleared.
        holder.textView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            onItemClickListener?.invoke(item)
        }

    }


    override fun getItemCount(): Int = items.size
}
