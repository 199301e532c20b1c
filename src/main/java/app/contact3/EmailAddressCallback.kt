/*
 * Stores edited text as the address of a row's Email data; data of any other kind is left
 * unchanged.
 */
package app.contact3

import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.DataItem

class EmailAddressCallback: ContactRowsEditor.RowValueCallback {
    override fun onValueEdited(view: ContactEditItemView, value: String, attachedDataItem: DataItem) {
        (attachedDataItem.structuredData as? DataItem.Email)?.address = value
    }
}
