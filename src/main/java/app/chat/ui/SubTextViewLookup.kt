/*
 * Looks up the item's sub-text view by id and returns null when the item layout has no such view.
 */
package app.chat.ui

import android.widget.TextView
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import me.easyline.call.text.R

class SubTextViewLookup(private val itemView: ScheduleSMSManageListItemView) :
        () -> TextView? {
    override fun invoke(): TextView? = itemView.findViewById<TextView>(R.id.tv_sub_txt)
}
