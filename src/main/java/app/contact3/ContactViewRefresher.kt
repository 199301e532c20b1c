package app.contact3

import app.contact2.QueryCallback
import com.tz.android.businessline.core.ELBaseAct

class ContactViewRefresher(val fragment: ContactFragment) : QueryCallback {
    override fun onResult(error: Throwable?, items: MutableList<Contact>?) {
        // Skipped when the fragment has no contact view; otherwise items must be non-null.
        fragment.contactView?.apply {
            setProgressVisible(false)
            showContacts(items!!)
        }
        // Dismisses the dialog only when hosted by an ELBaseAct.
        if (fragment.context is ELBaseAct) {
            (fragment.context as ELBaseAct).dismissDialog()
        }
    }
}
