/*
 * Item decoration for the list picker dialog that draws a horizontal line along the bottom edge of
 * each visible child, starting 16dp in from the left and running to the child's right edge.
 */
package app.chat.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(dialog: ListPickerDialog) : RecyclerView.ItemDecoration() {
    private val drawingRect: Rect = Rect()
    var spacing: Int

    init {
        val context = dialog.context
        // Converts 16dp to pixels with rounding: at density 2.75, 44 + 0.5 truncates to 44; at
        // density 1.5, 24.5 truncates to 24.
        spacing = (context.resources.displayMetrics.density * 16 + 0.5f).toInt()
    }

    private val paint by lazy {
        val p = Paint()
        p.color = Color.parseColor("#EEEEEE")
        p.style = Paint.Style.FILL_AND_STROKE
        p.isAntiAlias = true
        p
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        super.onDrawOver(c, parent)
        try {
            if (parent.childCount > 0) {
                // The range includes childCount itself; getChildAt gives null for that index,
                // which the null check below skips.
                for (i in 0..parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (child != null) {
                        child.getDrawingRect(drawingRect)
                        // Moves the child's local rect into parent coordinates so the line is
                        // drawn under the child where it appears on screen.
                        parent.offsetDescendantRectToMyCoords(child, drawingRect)
                        c.drawLine(
                            spacing.toFloat(),
                            drawingRect.bottom.toFloat(),
                            drawingRect.right.toFloat(),
                            drawingRect.bottom.toFloat(),
                            paint
                        )
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
