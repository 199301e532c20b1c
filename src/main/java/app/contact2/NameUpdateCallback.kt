/*
 * Mirrors the insert flow on pcOperateHelper. With no match, it runs a VoiceSession with the new
 * name, family name and nickname, and reports through FirstContactRetryCallback. A match is
 * renamed with modifyName and written through DispatchRunnable2, and HolderContactCallback then
 * reports the held contact with the write's error.
 */
package app.contact2

import app.billing.DispatchRunnable2
import app.contact3.ContactCallbackAdapter
import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class NameUpdateCallback(
    newName: String,
    familyName: String?,
    nickname: String?,
    onError: ContactCallbackAdapter?,
) : QueryCallback {

    private val familyName: String?
    private val newName: String
    private val nickname: String?
    private val onError: ((ContactItem?, Throwable?) -> Unit)?

    override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
        // familyName is asserted non-null only on this path; the rename path never reads it, so a
        // null there throws only when nothing matched.
        if (contacts.isNullOrEmpty()) {
            val task = VoiceSession(
                newName,
                familyName!!, nickname,
                EasyContact.getInstance().pcOperateHelper,
                FirstContactRetryCallback(onError),
            )
            if (EasyContact.getInstance().configHolder != null) {
                AsyncRunnableTask(task).execute(null)
            }
        } else {
            val contactHolder = Ref.ObjectRef<ContactItem>()
            contactHolder.element = contacts[0]
            // Only newName is applied to the found contact; familyName and nickname are used only
            // by the no-match VoiceSession.
            val rawContact = contactHolder.element.modifyName(newName)
            if (rawContact != null) {
                val callback = onError
                val task = DispatchRunnable2(
                    rawContact,
                    EasyContact.getInstance().pcOperateHelper,
                    HolderContactCallback(callback, contactHolder),
                    6
                )
                if (EasyContact.getInstance().configHolder != null) {
                    AsyncRunnableTask(task).execute(null)
                }
            } else {
                // Unlike the insert flow, this failure still reports the found contact alongside
                // the error.
                onError?.invoke(contactHolder.element, Throwable("no StructName item found for number"))
            }
        }
    }

    init {
        this.newName = newName
        this.familyName = familyName
        this.nickname = nickname
        this.onError = onError
    }

}
