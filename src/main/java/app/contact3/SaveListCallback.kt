/*
 * Requeries the returned contacts and hands the outcome to ErrorRetryCallback, which registers a
 * contact load listener.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.EasyContact
import app.contact2.QueryCallback

class SaveListCallback(val fragment: ContactFragment) : QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        EasyContact.getInstance().ecOperateHelper.queryContactsAsync(
                items!!, ErrorRetryCallback(fragment))
    }
}
