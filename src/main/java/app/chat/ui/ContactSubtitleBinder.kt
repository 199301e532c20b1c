/*
 * Fills a chat member row's subtitle from a resolved contact and, for phone-number accounts,
 * chooses the row's click handler by whether a contact was found.
 */
package app.chat.ui

import account.signin.tasks.ClickDispatcher
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.ContactItem
import me.easyline.call.text.R

class ContactSubtitleBinder(
    private val view: ChatMemberItemView,
    private val data: ContactListAdapter.ListItem<Any>
) : Function1<ContactItem?, Unit> {
    override fun invoke(contact: ContactItem?) {
        (contact?.let {
            // A company that is missing or blank after trimming shows the literal "Null"; a null
            // contact instead shows the R.string.Null resource.
            view.tv_sub_txt.text = it.company?.trim()?.takeIf { company -> company.length > 0
            }?.toString() ?: "Null"
        } ?: view.tv_sub_txt.setText(view.context.getString(R.string.Null)))
        // The cast assumes the item's data is a ChatUser; rows of other accounts keep whatever
        // listener they already had.
        if ((data.data as ChatUser).tChatUser.isPhoneNumberAccount()) {
            when (contact) {
                null -> view.setOnClickListener(ViewClickHandler(view, data, 0))
                else -> view.setOnClickListener(ClickDispatcher(view, contact, 2))
            }
        }
    }
}
