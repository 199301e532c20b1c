/*
 * Resolves a view from a ContactView by the numeric kind, and as a Function0 it can be passed
 * where a no-argument lookup is expected.
 */
package app.contact3

import android.view.View
import android.widget.TextView
import com.tz.android.businessline.contact.ContactView
import com.tz.common.view.NewContactsSideBar
import me.easyline.call.text.R

// Looks up one of the contact screen's views, chosen by kind
class ContactViewFinder2(val contactView: ContactView, val kind: Int): Function0<Any?> {
    /**
     * Reached from invoke only for kinds other than 0, 1 and 2, so on that path it returns
     * result_area.
     */
    fun findView() = when(kind) {
        2 -> contactView.findViewById<View>(R.id.first_no_contacts_status_add_now_btn)
        else -> contactView.findViewById<View>(R.id.result_area)
    }
    override fun invoke() = when(kind) {
        0-> contactView.findViewById<NewContactsSideBar>(R.id.contact_list_view_sidebar)
        1-> contactView.findViewById<TextView>(R.id.contact_search_no_result_add_now_btn)
        2-> contactView.findViewById<View>(R.id.first_no_contacts_status_add_now_btn)
        else-> findView()
    }
}
