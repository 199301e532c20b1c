/*
 * Handles the result of saving a contact from the dialog's add-contact area. It copies the
 * company, last name and first name fields into the returned contact and selects it through
 * ContactBridge. It then either switches the dialog to the note area, when a call record id is
 * present, or dismisses the dialog. When the contact is null, the error text is shown as a toast
 * instead.
 */
package app.calllog.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.hub.ContactBridge
import app.toast.Toaster

import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType

import me.easyline.call.text.R

class ContactSaveHandler(dialog: CallEditDialog) : (ContactItem?, Throwable?) -> Unit {
    val dialog = dialog

    override fun invoke(contact: ContactItem?, error: Throwable?) {
        contact?.let {
            dialog.findViewById<EditText>(R.id.add_contact_area_company_name).text.toString().trim().let { company ->
                if (company.isNotEmpty()) {
                    // Only add an organization when the contact has none yet
                    if (contact.organizationList.isNullOrEmpty()) {
                        // If appendNewDataItem returns null, no company is written.
                        contact.mainRawContactItem.appendNewDataItem(DataItemMimeType.Organization)?.let {
                            (it.structuredData as DataItem.Organization).company = company
                        }
                    }
                }
            }

            // Only the first structured name entry receives the trimmed name fields. A null list
            // skips this step.
            contact.structuredNameList?.get(0)?.let {
                (it.structuredData as DataItem.StructuredName).familyName = dialog.findViewById<EditText>(R.id.add_contact_area_last_name).text.toString().trim()
                (it.structuredData as DataItem.StructuredName).givenName = dialog.findViewById<EditText>(R.id.add_contact_area_first_name).text.toString().trim()
            }

            ContactBridge.actions?.selectContact(contact)

            if (dialog.callRecordIdProvider.value != null) {
                dialog.showCallNoteArea()
                // The display name shows the first-name field as typed, without trimming.
                dialog.findViewById<TextView>(R.id.contact_display_name).text = dialog.findViewById<EditText>(R.id.add_contact_area_first_name).text.toString()
                dialog.findViewById<TextView>(R.id.call_record_note_area_add_to_contact).visibility = View.INVISIBLE
            } else {
                dialog.dismiss()
            }
        } ?: run {
            // With a null error the toast reads "null".
            Toaster.showText("${error}")
        }
    }
}
