/*
 * Receives one query's outcome: an error, a contact list, or both null.
 */
package app.contact2

import com.tz.android.easycontact.module.ContactItem

interface QueryCallback {
    fun onResult(error: Throwable?, contacts: List<ContactItem>?)
}
