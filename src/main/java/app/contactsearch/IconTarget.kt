package app.contactsearch

import android.graphics.drawable.Drawable
import com.tz.android.businessline.widget.ListItemAView

class IconTarget(val view: ListItemAView): s3.c_2<Drawable>() {
    override fun a(resource: Drawable?) {
        view.setIcon(resource).apply()
    }

    /**
     * Nothing is shown while loading, since bind already set the icon to null.
     */
    override fun g(placeholder: Drawable?) {

    }
}
