package app.contact2

import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class HolderContactCallback(
    private val onError: ((ContactItem?, Throwable?) -> Unit)?,
    private val contactHolder: Ref.ObjectRef<ContactItem>,
) : QueryCallback {

    /**
     * Always reports the held contact, together with any error the query returned.
     */
    override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
        onError?.invoke(contactHolder.element, error)
    }

}
