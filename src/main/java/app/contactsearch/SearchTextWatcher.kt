/*
 * Runs a name query each time the search text changes and shows the matched results. It restores
 * the full list when the trimmed text is empty.
 */
package app.contactsearch

import com.tz.android.easycontact.module.ContactItem
import android.text.Editable
import com.tz.android.businessline.widget.ELSearchBar
import com.tz.android.businessline.widget.SearchAndListLayout
import app.contact2.EasyContact
import app.contact2.QueryCallback

class SearchTextWatcher(val fragment: ContactSearchFragment, val layout: SearchAndListLayout):
    ELSearchBar.SampleTextWatcher() {
    /**
     * Shows matched items with 2; a null or empty result shows an empty list, so earlier results
     * are cleared.
     */
    class SearchCallback(val fragment: ContactSearchFragment): QueryCallback {
        override fun onResult(error: Throwable?, items: List<ContactItem>?) {
            try {
                if (!items.isNullOrEmpty()) {
                    ContactSearchFragment.showResults(fragment, 2, ContactSearchFragment.matchContacts(fragment, items))
                } else {
                    ContactSearchFragment.showResults(fragment, 2, listOf())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        val query = editable?.toString()?.trim()
        // Whitespace-only input counts as empty and restores the full list.
        if (query.isNullOrEmpty()) {
            layout.showDataList()
        } else {
            // The untrimmed text is what gets queried, so surrounding spaces reach queryByName.
            EasyContact.getInstance().ecOperateHelper.queryByName(editable.toString(), SearchCallback(fragment))
        }
    }
}
