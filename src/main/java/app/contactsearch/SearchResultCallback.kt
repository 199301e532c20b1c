/*
 * Handles a contact query result by passing matched items to showResults with 1, or by covering
 * the list with a no-data layout that has no add button.
 */
package app.contactsearch

import com.tz.android.businessline.widget.EasyLineContactNoDataLayout
import com.tz.android.businessline.widget.SearchAndListLayout
import app.contact2.QueryCallback
import com.tz.android.easycontact.module.ContactItem
import app.chat.ui2.BaseChatActivity

class SearchResultCallback(val fragment: ContactSearchFragment, val layout: SearchAndListLayout?): QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        // Exceptions while showing are printed and swallowed, so the loading indicator below is
        // hidden either way.
        try {
            if (!items.isNullOrEmpty()) {
                ContactSearchFragment.showResults(fragment, 1, ContactSearchFragment.matchContacts(fragment, items))
            } else {
                layout?.showDataListCover(EasyLineContactNoDataLayout(fragment.context!!).hideAddNowBtn())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        fragment.context.let {
            // Loading is hidden only when the context is a BaseChatActivity; a null context fails
            // this check.
            if (it is BaseChatActivity) {
                it.hideLoading()
            }
        }
    }
}
