/*
 * Writes every value change from the edit row straight into the bound organization's company
 * field, keeping the model current while typing.
 */
package app.contact3

import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.DataItem
import kotlin.jvm.internal.Ref

class CompanyInputListener(val organization: DataItem.Organization) : ContactEditItemView.ActionListener() {
    override fun onValueChanged(view: ContactEditItemView, value: String?) {
        organization.company = value
    }

}
