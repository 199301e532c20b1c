/*
 * Sets a message row's description to the matched contact's display name. When no contact matched,
 * it uses the user's account formatted by AppUtils.formatPhoneNumber.
 */
package app.chat

import app.util4.AppUtils
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.ContactItem

class ContactDescBinder(val holder: MsgItemHolder, val user: ChatUser) : Function1<ContactItem?, Unit> {
    override fun invoke(contact: ContactItem?) {
        if (contact != null) {
            holder.itemView.desc.text = contact.getContactDisplayName()
        } else {
            holder.itemView.desc.text = AppUtils.formatPhoneNumber(user.tChatUser.user_account, false)
        }
    }

}
