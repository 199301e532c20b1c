/*
 * Wraps the lookup of the item view's tv_main_txt as a function, searching anew on every call.
 */
package app.chat.ui

import android.widget.TextView
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import me.easyline.call.text.R

/**
 * Find Main text(TextView) in ScheduleSMSManageListItemView
 */
internal class MainTextFinder(private val view: ScheduleSMSManageListItemView) : Function0<Any?> {
    override fun invoke(): Any? {
        return view.findViewById<TextView>(R.id.tv_main_txt)
    }
}
