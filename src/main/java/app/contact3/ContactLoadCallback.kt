/*
 * Query callback that turns off the fragment's loading progress and hands the returned contacts to
 * its ContactView.
 */
package app.contact3

import app.contact2.QueryCallback
import com.tz.android.easycontact.module.ContactItem

class ContactLoadCallback(private val fragment: ContactFragment) : QueryCallback {
    override fun onResult(err: Throwable?, list: List<ContactItem>?) {
        fragment.contactView?.setProgressVisible(false)
        fragment.contactView?.showContacts(list!!)
    }

}
