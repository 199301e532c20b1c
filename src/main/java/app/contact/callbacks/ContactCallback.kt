/*
 * Declares the outcomes of a number lookup: contacts found, number changed, or cancelled.
 */
package app.contact.callbacks

import com.tz.android.easycontact.module.ContactItem

interface ContactCallback {
    fun onContactsFound(phoneNumber: String, contacts: List<ContactItem>)
    fun onNumberChanged(phoneNumber: String)
    fun onCancelled()
}
