/*
 * Turns each loaded contact entry into a phone number target and adds it to the activity's contact
 * selector. Nothing is added when that selector is null.
 */
package app.chat.ui

import app.contactsearch.ContactEntry
import app.contactsearch.ItemsCallback
import app.util4.AppUtils
import com.tz.android.businessline.chat.CreateChatActivity

class CreateChatContactCallback(private val activity: CreateChatActivity) : ItemsCallback {
    override fun onItemsLoaded(list: List<ContactEntry>) {
        for (entry in list) {
            // The number is normalized before the target is built. A null phone number throws at
            // the !!, and entries after it in the list are not added.
            activity.contactSelector?.addTarget(
                (CreateChatContactTargetHolder.PhoneNumberTarget(
                    (entry.displayName),
                    (AppUtils.normalizeUsNumber(entry.phoneNumber!!)),
                    (entry.photoUri),
                )),
            )
        }
    }
}
