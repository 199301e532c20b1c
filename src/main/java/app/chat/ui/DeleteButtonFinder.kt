/*
 * Wraps the lookup of the item view's iv_del_btn as a no-argument function, searching anew on
 * every call.
 */
package app.chat.ui

import android.widget.ImageView
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import me.easyline.call.text.R

/**
 * Find Delete button(ImageView) in ScheduleSMSManageListItemView
 */
internal class DeleteButtonFinder(private val view: ScheduleSMSManageListItemView) : Function0<Any?> {
    override fun invoke(): Any? {
        return view.findViewById<ImageView>(R.id.iv_del_btn)
    }
}
