package app.chat.ui

import app.hub.ContactBridge
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easycontact.module.ContactItem

/** The chat menu of a one-to-one chat: opens the saved contact of the other user. */
class ChatFeatureCallback(private val activity: ChatActivity) : (ContactItem?) -> Unit {
    override fun invoke(contactItem: ContactItem?) {
        contactItem?.let { ContactBridge.actions?.callContact(activity, it) }
    }
}
