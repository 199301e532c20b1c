/*
 * Applies a type picked for an existing address row. It writes the type to postalRef and redraws
 * viewRef with that type's label, the formatted address (or empty text if null) and the add hint.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.DataItem

class PostalTypeSelectCallback(val postalRef: DataItem.StructuredPostal, val viewRef: ContactEditItemView, val context: Context): ContactEditLabelActivity.OnLabelSelectedListener {
    override fun onLabelSelected(typeLabel: Pair<Int, String>) {
        postalRef.type = typeLabel.first
        viewRef.setDescAndValAndHint("${DataItem.StructuredPostal.getTypeLabel(context, postalRef.type)}|${postalRef.formatted_address?:""}|Add Address")
    }
}
