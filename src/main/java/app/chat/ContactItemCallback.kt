/*
 * Stores the first contact of a non-empty result list into the shared holder; null, empty or
 * failed results leave the holder unchanged.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class ContactItemCallback(private val contactRef: Ref.ObjectRef<ContactItem?>) :
    ResultCallback<List<ContactItem>> {

    override fun onResult(list: List<ContactItem>?, throwable: Throwable?) {
        list?.takeIf { it.isNotEmpty() }?.let { contactRef.element = it[0] }
    }

}
