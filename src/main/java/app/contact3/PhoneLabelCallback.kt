/*
 * Applies a type picked for a newly added phone row. It stores the type on the row's Phone data
 * and redraws the row with the new label, the number (or empty text if null) and the add hint.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.DataItem

class PhoneLabelCallback(val dataItem: DataItem, val itemView: ContactEditItemView, val context: Context) : ContactEditLabelActivity.OnLabelSelectedListener {
    override fun onLabelSelected(typeLabel: Pair<Int, String>) {
        (dataItem.structuredData as DataItem.Phone).type = typeLabel.first
        itemView.setDescAndValAndHint("${DataItem.Phone.getTypeLabel(context, (dataItem.structuredData as DataItem.Phone).type)}|${(dataItem.structuredData as DataItem.Phone).number?:""}|Add Phone")
    }
}
