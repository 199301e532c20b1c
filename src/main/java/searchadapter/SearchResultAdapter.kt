/*
 * updateData replaces the item list and the match text together, then notifies the view. getCount,
 * getItem and getView all read that same list, so rows always match the last update.
 */
package searchadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.tz.android.easycontact.module.ContactItem

/**
 * Contacts whose number matches the digits typed on the keypad: one row per contact, name above
 * number.
 */
class SearchResultAdapter(private val context: Context) : BaseAdapter() {

    class Item(val contact: ContactItem)

    var items: List<Item> = emptyList()
        private set

    /** The digits the current items were found for. */
    var matchText: String = ""
        private set

    fun updateData(matchTxt: String, data: List<ContactItem>?) {
        matchText = matchTxt
        // A null list empties the adapter instead of failing.
        items = data?.map { Item(it) } ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The position serves as the id, so ids do not follow a contact across updates.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is. Both texts are overwritten on every call, so no stale
        // name or number remains.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val contact = items[position].contact
        view.findViewById<TextView>(android.R.id.text1).text = contact.name
        view.findViewById<TextView>(android.R.id.text2).text = contact.number
        return view
    }
}
