/*
 * Copies each edited value from the row into the bound note's text.
 */
package app.contact3

import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.DataItem
import kotlin.jvm.internal.Ref

class NoteInputListener(val note: DataItem.Note) : ContactEditItemView.ActionListener() {
    override fun onValueChanged(view: ContactEditItemView, value: String?) {
        note.note = value
    }
}
