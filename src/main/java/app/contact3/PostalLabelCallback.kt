/*
 * Applies a type picked for a newly added address row. It stores the type on the row's
 * StructuredPostal data and redraws the row with the new label, the formatted address (or empty
 * text if null) and the add hint. The cast assumes postal data.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.DataItem

class PostalLabelCallback(val dataItem: DataItem, val itemView: ContactEditItemView, val context: Context) : ContactEditLabelActivity.OnLabelSelectedListener {
    override fun onLabelSelected(typeLabel: Pair<Int, String>) {
        (dataItem.structuredData as DataItem.StructuredPostal).type = typeLabel.first
        itemView.setDescAndValAndHint("${DataItem.StructuredPostal.getTypeLabel(context, (dataItem.structuredData as DataItem.StructuredPostal).type)}|${(dataItem.structuredData as DataItem.StructuredPostal).formatted_address?:""}|Add Address")
    }
}
