/*
 * Reduces a list query result to its first contact for an optional single-item callback. A null or
 * empty list gives null, and the error is passed on in both cases.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.QueryCallback

class SingleContactCallback : QueryCallback {
    var callback: ((ContactItem?, Throwable?) -> Unit)? = null

    override fun onResult(e: Throwable?, list: List<ContactItem>?) {
        if (list == null || list.isEmpty()) {
            callback?.invoke(null, e)
        } else {
            callback?.invoke(list[0], e)
        }
    }
}
