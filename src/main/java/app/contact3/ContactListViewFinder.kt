/*
 * Finds one view inside a ContactView by a numeric kind and returns it untyped. Kind 0 gives the
 * contact list area, 1 the search ListView, 2 the ELSearchBar, and any other value the
 * no_permission_tip_txt_3 view. Callers must cast the result, and each call repeats the lookup.
 */
package app.contact3

import android.view.View
import android.widget.ListView
import com.tz.android.businessline.contact.ContactView
import com.tz.android.businessline.widget.ELSearchBar
import me.easyline.call.text.R

class ContactListViewFinder(private val view: ContactView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> view.findViewById<View>(R.id.contact_list_area)
            1 -> view.findViewById<ListView>(R.id.contact_search_list_view)
            2 -> view.findViewById<ELSearchBar>(R.id.el_search_bar)
            else -> view.findViewById<View>(R.id.no_permission_tip_txt_3)
        }
    }
}
