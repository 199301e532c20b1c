/*
 * Passes onError the first contact with a null error, or, when the list is null or empty, a null
 * contact with the query's error.
 */
package app.contact2

import com.tz.android.easycontact.module.ContactItem

class FirstContactCallback(
    private val onError: ((ContactItem?, Throwable?) -> Unit)?,
) : QueryCallback {

    override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
        if (contacts == null || contacts.isEmpty()) {
            onError?.invoke(null, error)
        } else {
            onError?.invoke(contacts[0], null)
        }
    }

}
