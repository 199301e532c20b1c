/*
 * Wraps the lookup of the item view's img child as a function, searching anew on every call.
 */
package app.chat.ui

import android.widget.ImageView
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import me.easyline.call.text.R

/**
 * Find ImageView in ScheduleSMSManageListItemView
 */
internal class ImageViewFinder(private val view: ScheduleSMSManageListItemView) : Function0<Any?> {
    override fun invoke(): Any? {
        return view.findViewById<ImageView>(R.id.img)
    }
}
