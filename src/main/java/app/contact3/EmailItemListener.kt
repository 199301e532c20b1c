/*
 * Handles actions on an email row that already has data. Choosing opens the label picker with
 * emailRef's current type and redraws viewRef once a type is picked. Deleting removes the row and
 * dataRef through rows when contactItem is set, and edits go straight into emailRef.address.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem

class EmailItemListener(val contactItem: ContactItem?, val rows: ContactRowsEditor, val dataRef: DataItem, val emailRef: DataItem.Email, val context: Context, val viewRef: ContactEditItemView): ContactEditItemView.ActionListener() {
    override fun onChoseClicked(view: ContactEditItemView) {
        ContactEditLabelActivity.Launcher.start(context, DataItem.Email.getTypeLabelPairs(context), emailRef.type, EmailTypeSelectCallback(emailRef, viewRef, context))
    }

    override fun onDeleteClicked(view: ContactEditItemView) {
        contactItem?.also {
            rows.removeItemView(view, dataRef, it)
        }
    }

    override fun onValueChanged(clickSource: ContactEditItemView, newVal: String?) {
        // A null value is stored as null here, with no conversion to empty text.
        emailRef.address = newVal
    }
}
