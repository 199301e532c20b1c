/*
 * Shrinks the scroll header image toward the size of the head image as the list scrolls up, and
 * fades in the float area near the end. On the first scroll it measures the starting gap between
 * the two views and the target scale, and caches both in a map stored as the decor view's tag.
 * Later calls reuse that map. Any error, such as a null view, is caught and only printed.
 */
package app.contact3

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.tz.android.businessline.contact.ContactDetailActivity

class ScrollScaleListener (val activity: ContactDetailActivity) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        try {
            val rootView = activity.window.decorView as ViewGroup
            var config = rootView.tag
            if (config !is MutableMap<*, *>) {
                val listRect = Rect()
                activity.scrollHeadImage!!.getDrawingRect(listRect)
                rootView.offsetDescendantRectToMyCoords(activity.scrollHeadImage, listRect)

                // Pivot at top center so scaling shrinks the image upward and keeps it
                // horizontally centered.
                activity.scrollHeadImage!!.pivotX = activity.scrollHeadImage!!.measuredWidth / 2f
                activity.scrollHeadImage!!.pivotY = 0f


                val headRect = Rect()
                activity.headImage!!.getDrawingRect(headRect)
                rootView.offsetDescendantRectToMyCoords(activity.headImage, headRect)

                val headImageHeight = activity.headImage!!.measuredHeight
                // Target scale is the head image height over the scroll image height, so at zero
                // gap the scroll image matches the head image height.
                val maxScale = 1f * headImageHeight / activity.scrollHeadImage!!.measuredHeight
                val map = hashMapOf<String, Any>().apply {
                    put("initDistance", listRect.top - headRect.top)
                    put("maxScale", maxScale)
                }
                rootView.tag = map
                config = map
            }
            if (config !is MutableMap<*, *>) {
                return
            }

            val listRect = Rect()
            activity.scrollHeadImage!!.getDrawingRect(listRect)
            rootView.offsetDescendantRectToMyCoords(activity.scrollHeadImage, listRect)

            val headRect = Rect()
            activity.headImage!!.getDrawingRect(headRect)
            rootView.offsetDescendantRectToMyCoords(activity.headImage, headRect)

            val distance = listRect.top - headRect.top
            val initDistance = config["initDistance"] as Int
            val maxScale = config["maxScale"] as Float
            // Example: initDistance 200, distance 50 gives scale 0.25; with maxScale 0.5 the scale
            // becomes 1 - 0.75 * 0.5 = 0.625.
            if (distance < initDistance) {
                // Negative gaps are clamped to 0, so the scale never goes below maxScale.
                val dis = if (distance < 0) 0 else distance
                val scale = 1f * dis / initDistance
                activity.scrollHeadImage!!.scaleX = 1 - (1 - scale) * (1 - maxScale)
                activity.scrollHeadImage!!.scaleY = 1 - (1 - scale) * (1 - maxScale)
                // Fades over the last fifth: scale 0.1 gives alpha (0.2 - 0.1) / 0.2 = 0.5, and
                // scale 0 gives full opacity.
                if (scale < 0.2) {
                    val alpha = (0.2f - scale) / 0.2f
                    activity.float_area!!.alpha = alpha * 1f
                } else {
                    activity.float_area!!.alpha = 0f
                }
            } else {
                activity.scrollHeadImage!!.scaleX = 1f
                activity.scrollHeadImage!!.scaleY = 1f
                activity.float_area!!.alpha = 0f
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
