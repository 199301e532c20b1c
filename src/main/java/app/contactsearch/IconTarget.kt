/*
 * Glide target that puts a loaded contact photo onto the row's icon.
 */
package app.contactsearch

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tz.android.businessline.widget.ListItemAView

class IconTarget(val view: ListItemAView): CustomViewTarget<ListItemAView, Drawable>(view) {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setIcon(resource).apply()
    }

    /**
     * Clear and failure leave the icon as it is, so the initial drawn by HeadDrawable stays
     * visible.
     */
    override fun onResourceCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }
}
