/*
 * A ScrollView that can bring a given descendant into view by scrolling vertically just far
 * enough, using ScrollView's own delta calculation.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class ELScrollView: ScrollView {
    constructor(context: Context?) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    /**
     * Widened from protected to public so callers can ask how far a rectangle would need to
     * scroll.
     */
    public override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?): Int {
        return super.computeScrollDeltaToGetChildRectOnScreen(rect)
    }

    fun scrollTo(child: View) {
        try {
            val screen = Rect()
            child.getDrawingRect(screen)
            // Moves the child's rect into this view's coordinates. A child that is not a
            // descendant makes this throw, and the catch below prints it.
            offsetDescendantRectToMyCoords(child, screen)
            val scrollDelta = computeScrollDeltaToGetChildRectOnScreen(screen)
            // Zero means the rect is already on screen, so no scroll is made.
            if (scrollDelta != 0) {
                scrollBy(0, scrollDelta)
            }
        }catch (ex:Throwable) {
            ex.printStackTrace()
        }
    }
}
