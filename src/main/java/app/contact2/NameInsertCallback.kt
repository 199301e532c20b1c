/*
 * Acts on a contact lookup result to set a name. With no match, it runs a VoiceSession on the EC
 * operate helper with the given, nick and family names. Otherwise it renames the first match and
 * saves it through a CallbackRunnable. Either task starts only when configHolder is set, and
 * outcomes reach onError.
 */
package app.contact2

import app.billing.CallbackRunnable
import app.calllog.ui.ContactSaveHandler
import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class NameInsertCallback(
    givenName: String,
    familyName: String,
    onError: ContactSaveHandler?,
) : QueryCallback {

    private val givenName: String
    private val nickname: String?
    private val familyName: String
    private val onError: ((ContactItem?, Throwable?) -> Unit)?

    override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
        // nickname passed here is always null, as init sets it.
        if (contacts.isNullOrEmpty()) {
            val task = VoiceSession(
                EasyContact.getInstance().ecOperateHelper,
                givenName, nickname,
                familyName,
                FirstContactCallback(onError)
            )
            if (EasyContact.getInstance().configHolder != null) {
                AsyncRunnableTask(task).execute(null)
            }
        } else {
            val contactHolder = Ref.ObjectRef<ContactItem>()
            contactHolder.element = contacts[0]
            // A null from modifyName ends with an error and no save. Otherwise the renamed item is
            // saved, while SingleContactCallback later reports the held original contacts[0] with
            // no error.
            val newItem = contactHolder.element.modifyName(givenName)
            if (newItem != null) {
                val callback = SingleContactCallback(onError, contactHolder)
                val task = CallbackRunnable(
                    EasyContact.getInstance().ecOperateHelper, newItem, callback, 13
                )
                if (EasyContact.getInstance().configHolder != null) {
                    AsyncRunnableTask(task).execute(null)
                }
            } else {
                // This failure reports no contact, only the error.
                onError?.invoke(null, Throwable("no name specified when contact insert!"))
            }
        }
    }

    init {
        // The constructor has no nickname parameter, so this is fixed to null.
        this.nickname = null
        this.givenName = givenName
        this.familyName = familyName
        this.onError = onError
    }

}
