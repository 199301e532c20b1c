/*
 * Finds one view inside a ContactView by a numeric kind and returns it untyped. Kind 0 gives the
 * contact ListView, 1 the no-result ConstraintLayout, 2 the first_no_contacts_status view, and any
 * other value the ProgressBar. Callers must cast the result to the matching type.
 */
package app.contact3

import android.view.View
import android.widget.ListView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.android.businessline.contact.ContactView
import me.easyline.call.text.R

class ContactMainViewFinder(private val view: ContactView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> view.findViewById<ListView>(R.id.contact_list_view)
            1 -> view.findViewById<ConstraintLayout>(R.id.contact_search_no_result)
            2 -> view.findViewById<View>(R.id.first_no_contacts_status)
            else -> view.findViewById<ProgressBar>(R.id.progress_bar)
        }
    }
}
