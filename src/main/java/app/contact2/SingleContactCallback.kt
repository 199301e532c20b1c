/*
 * Ignores the query's contacts and error, and always passes onError, when set, the held contact
 * with a null error.
 */
package app.contact2

import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class SingleContactCallback(
    private val onError: ((ContactItem?, Throwable?) -> Unit)?,
    private val contactHolder: Ref.ObjectRef<ContactItem>,
    ) : QueryCallback {

    override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {

        onError?.invoke(contactHolder.element, null)
    }

}
