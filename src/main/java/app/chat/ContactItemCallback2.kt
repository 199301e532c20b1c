/*
 * Caches the first hit of a contact lookup on the ChatUser and reports the cached contact.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.ContactItem

internal class ContactItemCallback2(
    private val user: ChatUser,
    private val callback: ((ContactItem?) -> Unit)?
) : ResultCallback<List<ContactItem>> {
    override fun onResult(result: List<ContactItem>?, error: Throwable?) {
        if (!result.isNullOrEmpty()) {
            user.extProperties["ContactItem"] =
                result[0]
        }
        // The value is read from the cache, so a null or empty result still yields a contact
        // stored earlier, or null.
        callback?.invoke(user.extProperties["ContactItem"] as? ContactItem)
    }
}
