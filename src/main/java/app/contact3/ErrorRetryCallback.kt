/*
 * Ignores the query result and registers a ContactLoadCallback for the fragment on the shared
 * helper.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.EasyContact
import app.contact2.QueryCallback

class ErrorRetryCallback(val fragment: ContactFragment) : QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        EasyContact.getInstance().ecOperateHelper.addListener(
                ContactLoadCallback(fragment), false
        )
    }
}
