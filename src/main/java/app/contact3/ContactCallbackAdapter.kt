/*
 * Adapts a single-contact (item, error) callback to a list-based QueryCallback: a contact becomes
 * a one-element list, null stays null, and the error passes through as it is.
 */
package app.contact3

import app.chat.ui.CommonUtils
import app.contact2.QueryCallback
import com.tz.android.easycontact.module.ContactItem

class ContactCallbackAdapter(private val callback: QueryCallback?) : (ContactItem?, Throwable?) -> Unit {
    override fun invoke(item: ContactItem?, e: Throwable?) {
        callback?.onResult(e, if (item == null) null else listOf(item))
    }
}
