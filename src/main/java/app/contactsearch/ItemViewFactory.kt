/*
 * Creates each row view from the fragment's context; throws when context is null.
 */
package app.contactsearch

import com.tz.android.businessline.widget.ListItemAView

class ItemViewFactory(val fragment: ContactSearchFragment) : Function0<ListItemAView> {
    override fun invoke(): ListItemAView {
        return ListItemAView(fragment.context!!)
    }
}
