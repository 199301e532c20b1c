/*
 * Draws a one-pixel light gray line along the bottom edge of each visible child except the last
 * one the parent holds, over the row content, reusing one Rect for every row.
 */
package app.recordlist

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

class RecordDividerDecoration : RecyclerView.ItemDecoration() {
    private var dividerColor = Color.parseColor("#F2F2F2")
    private var paint = Paint().apply {
        color = dividerColor
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 1f
    }
    private var childRect = Rect()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        for (index in 0 until parent.childCount) {
            val childView = parent.getChildAt(index)
            // Rows are skipped by child index, not by adapter position.
            if (index != parent.childCount - 1) {
                childView.getDrawingRect(childRect)
                // Moves the rect from the child's own coordinates into the parent's. For example,
                // a child 60 px tall at top 100 goes from 0 to 60 to 100 to 160, so the line is
                // drawn at y=160.
                parent.offsetDescendantRectToMyCoords(childView, childRect)
                with(childRect) {
                    c.drawLine(
                        left.toFloat(),
                        bottom.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        paint
                    )
                }
            }
        }
    }
}
