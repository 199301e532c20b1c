/*
 * Handles the add button of the email section. When a contact is loaded, it inserts an empty email
 * row of type 0 above the clicked row, and that row's edits go into the new Email address. With a
 * null contact nothing happens.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType

class EmailAddButtonListener(val contactItem: ContactItem?, val rows: ContactRowsEditor, val context: Context): ContactEditItemView.ActionListener() {
    override fun onAddClicked(view: ContactEditItemView) {
        contactItem?.also {
            rows.addItemView(context, view, ContactEditItemView.Style.email, "${DataItem.Email.getTypeLabel(context, 0)}||Add Email", DataItemMimeType.Email, it, EmailAddressCallback())
        }
    }
}
