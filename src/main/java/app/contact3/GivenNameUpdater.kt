/*
 * Copies each value edited in a ContactEditItemView straight into the shared StructuredName's
 * givenName, null included.
 */
package app.contact3

import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.DataItem

class GivenNameUpdater(private val nameRef: DataItem.StructuredName) : ContactEditItemView.ActionListener() {
    override fun onValueChanged(v: ContactEditItemView, s: String?) {
        nameRef.givenName = s
    }
}
