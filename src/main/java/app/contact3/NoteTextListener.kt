/*
 * Writes the edited note text into the contact being edited, reusing its first note when one
 * exists.
 */
package app.contact3

import com.tz.android.businessline.contact.ContactEditActivity
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType

class NoteTextListener(val activity: ContactEditActivity) : ContactEditItemView.ActionListener() {
    override fun onValueChanged(view: ContactEditItemView, value: String?) {
        val hasNote = activity.contactItem?.noteList?.isNotEmpty() == true
        // Without a note, a new note data item is appended to the main raw contact; a null
        // contactItem gives null, so nothing is written.
        val item = if (hasNote) {
            activity.contactItem?.noteList!![0]
        } else {
            activity.contactItem?.mainRawContactItem?.appendNewDataItem(DataItemMimeType.Note)
        }
        val structureData = item?.structuredData
        // The value is only stored when the item's structured data is a Note.
        if (structureData is DataItem.Note) {
            structureData.note = value
        }
    }
}
