/*
 * Adapter that shows PhoneNumber rows, each with the formatted number upper-cased in one TextView
 * and a second TextView hidden by default. The optional onItemBound hook receives both views and
 * the item after the default binding, so it can change the text or reveal the extra view.
 * onItemClick receives the item when a row is tapped. replaceItems swaps the contents of the
 * backing list in place and redraws every row.
 */
package app.subscribe.phonenumber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.PhoneNumber
import java.util.Locale
import me.easyline.call.text.R

class PhoneNumberAdapter(
    private var onItemBound: ((TextView, TextView, PhoneNumber) -> Unit)?,
    phoneNumberList0: ArrayList<PhoneNumber>,
    @JvmField val onItemClick: ((PhoneNumber) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This starts as the very list passed in, so clearing it in replaceItems also clears the
     * caller's ArrayList.
     */
    var phoneNumbers: MutableList<PhoneNumber> = phoneNumberList0

    companion object {
        const val ITEM_TYPE = 0
        init {
            mapOf(
                "2" to "ABC",
                "3" to "DEF",
                "4" to "GHI",
                "5" to "JKL",
                "6" to "MNO",
                "7" to "PQRS",
                "8" to "TUV",
                "9" to "WXYZ"
            )
        }
    }

    /**
     * Null or empty input leaves the adapter empty, and notifyDataSetChanged rebinds all rows
     * because no diff is computed.
     */
    fun replaceItems(newNumbers: List<PhoneNumber>?) {
        phoneNumbers.clear()
        if (!newNumbers.isNullOrEmpty()) {
            phoneNumbers.addAll(newNumbers)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return phoneNumbers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates PhoneNumberViewHolder, so this cast holds.
        val holder = (holder as PhoneNumberViewHolder?)!!
        var number = phoneNumbers[position]
        holder.numberText.text =
            AppUtils.formatPhoneNumber(number.phoneNumber, false).uppercase(Locale.ROOT)
        // The extra view is reset on every bind because holders are recycled; otherwise a view
        // revealed by onItemBound for one row would stay visible on another.
        holder.extraText.visibility = View.GONE
        onItemBound?.invoke(holder.numberText, holder.extraText, number)
        holder.itemView.setOnClickListener { v: View? ->
            onItemClick?.invoke(number)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_item_phone_number,
            parent,
            false
        )
        return PhoneNumberViewHolder(view)
    }

    class PhoneNumberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val numberText: TextView = itemView.findViewById(R.id.item_tv_phone_number)
        val extraText: TextView = itemView.findViewById(R.id.item_tv_phone_number_2)
    }
}
