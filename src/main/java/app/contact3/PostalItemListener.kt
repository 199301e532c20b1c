/*
 * Handles actions on an address row that already has data. Choosing opens the label picker with
 * postalRef's current type and redraws viewRef once one is picked. Deleting removes the row and
 * dataRef through rows when contactItem is set, and edits go straight into
 * postalRef.formatted_address.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem

class PostalItemListener(val contactItem: ContactItem?, val rows: ContactRowsEditor, val dataRef: DataItem, val postalRef: DataItem.StructuredPostal, val context: Context, val viewRef: ContactEditItemView): ContactEditItemView.ActionListener() {
    override fun onChoseClicked(view: ContactEditItemView) {
        ContactEditLabelActivity.Launcher.start(context, DataItem.StructuredPostal.getTypeLabelPairs(context), postalRef.type, PostalTypeSelectCallback(postalRef, viewRef, context))
    }

    override fun onDeleteClicked(view: ContactEditItemView) {
        contactItem?.also {
            rows.removeItemView(view, dataRef, it)
        }
    }

    override fun onValueChanged(clickSource: ContactEditItemView, newVal: String?) {
        // A null value is stored as null, with no conversion to empty text.
        postalRef.formatted_address = newVal
    }
}
