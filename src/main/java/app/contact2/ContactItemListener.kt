/*
 * Callbacks for each level of a contact tree: the contact, a raw contact and a data row.
 */
package app.contact2

import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.RawContactItem

interface ContactItemListener {
    fun onContactItem(contactItem: ContactItem)
    fun onRawContactItem(rawContactItem: RawContactItem)
    fun onDataItem(dataItem: DataItem)
}
