/*
 * Finishes the contact edit screen with result code 1 once a query callback fires, whatever the
 * error or items.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.QueryCallback
import com.tz.android.businessline.contact.ContactEditActivity

class CancelFinishCallback(val activity: ContactEditActivity) : QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        activity.setResult(1)
        activity.finish()
    }

}
