/*
 * Applies a type picked for a newly added email row. It stores the type on the row's Email data,
 * then redraws the row with the type's label, the address or empty text, and the hint. The cast
 * assumes the data is an Email.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.DataItem

class EmailLabelCallback(val dataItem: DataItem, val itemView: ContactEditItemView, val context: Context) : ContactEditLabelActivity.OnLabelSelectedListener {
    override fun onLabelSelected(typeLabel: Pair<Int, String>) {
        (dataItem.structuredData as DataItem.Email).type = typeLabel.first
        itemView.setDescAndValAndHint("${DataItem.Email.getTypeLabel(context, (dataItem.structuredData as DataItem.Email).type)}|${(dataItem.structuredData as DataItem.Email).address?:""}|Add Email")
    }
}
