/*
 * Finds one view by a numeric kind from a FrameLayout whose real type depends on that kind. Kinds
 * 0 to 3 treat it as a ContactView and return the all-check ListItemAView, the search list area,
 * the no-result tip TextView or the no-permission status view. Any other kind treats it as an
 * InboxView and returns its search result RecyclerView. Passing the wrong view type for a kind
 * throws ClassCastException.
 */
package app.contact3

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.chat.InboxView
import com.tz.android.businessline.contact.ContactView
import com.tz.android.businessline.widget.ListItemAView
import me.easyline.call.text.R

class ContactViewFinder(private val view: FrameLayout, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (view as ContactView).findViewById<ListItemAView>(R.id.all_check_flag)
            1 -> (view as ContactView).findViewById<View>(R.id.contact_search_list_area)
            2 -> (view as ContactView).findViewById<TextView>(R.id.contact_search_no_result_tip_txt_2)
            3 -> (view as ContactView).findViewById<View>(R.id.no_permission_status)
            else -> (view as InboxView).findViewById<RecyclerView>(R.id.search_result_list)
        }
    }
}
