package app.contact3

import com.tz.android.easycontact.module.ContactItem
import app.contact2.QueryCallback
import app.chat.ui2.BaseChatActivity

class ContactViewRefresher(val fragment: ContactFragment) : QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        // Skipped when the fragment has no contact view; contacts are shown only when items are present.
        fragment.contactView?.apply {
            setProgressVisible(false)
            items?.let { showContacts(it) }
        }
        // Dismisses the dialog only when hosted by a BaseChatActivity.
        if (fragment.context is BaseChatActivity) {
            (fragment.context as BaseChatActivity).dismissDialog()
        }
    }
}
