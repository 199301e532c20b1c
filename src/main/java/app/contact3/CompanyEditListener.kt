/*
 * Copies each edited value from the edit row into the organization's company field, including null
 * when the row reports no value.
 */
package app.contact3

import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.DataItem
import kotlin.jvm.internal.Ref

class CompanyEditListener(val organization: DataItem.Organization) : ContactEditItemView.ActionListener() {
    override fun onValueChanged(view: ContactEditItemView, value: String?) {
        organization.company = value
    }
}
