/*
 * Looks up an InboxView child by type: 0 gives the search bar and any other value gives the swipe
 * refresh layout. The cast throws if the view is missing or is of another class.
 */
package app.chat.ui

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tz.android.businessline.chat.InboxView
import com.tz.android.businessline.widget.ELSearchBar
import me.easyline.call.text.R

internal class InboxViewFinder
    (
    val inboxView: InboxView,
    val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return if (type == 0) {
            inboxView.findViewById<View>(R.id.el_search_bar) as ELSearchBar
        } else {
        inboxView.findViewById<android.view.View>(me.easyline.call.text.R.id.swipe_refresh_layout) as SwipeRefreshLayout
        }
    }
}
