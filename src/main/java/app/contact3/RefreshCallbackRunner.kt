/*
 * Ignores the query result and registers a ContactViewRefresher, which hides the fragment's
 * progress, shows the contacts and dismisses the host dialog.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.EasyContact
import app.contact2.QueryCallback

class RefreshCallbackRunner(val fragment: ContactFragment) : QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        EasyContact.getInstance().ecOperateHelper.addListener(
                ContactViewRefresher(fragment),
                false
        )
    }
}
