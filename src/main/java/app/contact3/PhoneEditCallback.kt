/*
 * Handles the actions of one existing phone row in the contact editor. Delete asks the
 * ContactRowsEditor to drop the row and its DataItem from the contact. The label chooser opens
 * ContactEditLabelActivity with the current type preselected, and typed text goes straight into
 * the shared Phone object. After a label is picked, the row is redrawn from a "label|number|Add
 * Phone" string.
 */
package app.contact3

import android.content.Context
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactEditLabelActivity
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import kotlin.jvm.internal.Ref

/**
 * Rows share the data objects themselves, so edits made here are visible to every other listener
 * bound to the same item.
 */
class PhoneEditCallback(private val item: ContactItem?, private val helper: ContactRowsEditor, private val dataRef: DataItem,
                        private val phoneRef: DataItem.Phone, private val context:Context, private val viewRef: ContactEditItemView) :
    ContactEditItemView.ActionListener(){
    override fun onDeleteClicked(view: ContactEditItemView) {
        // With no contact item the delete click does nothing.
        if(null!=item) helper.removeItemView(view,dataRef,item)
    }

    override fun onChoseClicked(v: ContactEditItemView) {
        ContactEditLabelActivity.Launcher.start(context, DataItem.Phone.getTypeLabelPairs(context),
                phoneRef.type,object:ContactEditLabelActivity.OnLabelSelectedListener{
                override fun onLabelSelected(typeLabel: Pair<Int, String>) {
                    phoneRef.type = typeLabel.first
                    // A null number leaves the middle segment empty, so the row shows the new
                    // label with a blank value.
                    viewRef.setDescAndValAndHint(DataItem.Phone.getTypeLabel(context, phoneRef.type)+"|"+
                            (phoneRef.number ?: "")+"|Add Phone")
                }

            })
    }

    override fun onValueChanged(v: ContactEditItemView, s: String?) {
        // Unlike the add row's callback, null or empty text is written through, clearing the
        // number.
        phoneRef.number = s
    }
}
