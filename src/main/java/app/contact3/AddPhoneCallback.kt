/*
 * Handles the add action of a phone row in the contact editor. When a contact item exists, it asks
 * the ContactRowsEditor to append a number-style row of the Phone mime type. That row's edits are
 * written back into its attached Phone data.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType

class AddPhoneCallback (private val item:ContactItem?, private val helper:ContactRowsEditor, private val  context:Context):ContactEditItemView.ActionListener(){
    override fun onAddClicked(view: ContactEditItemView) {
        if (null != item) {
            helper.addItemView(context, view, ContactEditItemView.Style.number,
                    DataItem.Phone.getTypeLabel(context,0)+"||Add Phone", DataItemMimeType.Phone, item,
                    object :ContactRowsEditor.RowValueCallback{
                        override fun onValueEdited(v: ContactEditItemView, value: String, attachedDataItem: DataItem) {
                            // Only a non-empty value replaces the number, so clearing the field
                            // keeps the previous number on the Phone data.
                            if(attachedDataItem.structuredData is DataItem.Phone && null!=value && value.isNotEmpty()){
                                (attachedDataItem.structuredData as DataItem.Phone).number = value
                            }
                        }
                    })
        }
    }

}
