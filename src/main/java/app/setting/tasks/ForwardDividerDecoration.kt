/*
 * Rows are handled in onDrawOver, so each line is painted above the row content. The paint and the
 * inset are built once, and one Rect is reused for every row.
 */
package app.setting.tasks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.setting.CallForwardSettingActivity

/**
 * Draws a thin line under every forward number row, inset 16dp from the left.
 */
class ForwardDividerDecoration(context: CallForwardSettingActivity) : RecyclerView.ItemDecoration() {

    private val itemRect = Rect()

    private val dividerPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#eeeeee")
        style = Paint.Style.FILL
    }

    /**
     * 16dp in pixels, rounded to the nearest. For example, density 2.75 gives 44 + 0.5 = 44.5,
     * which truncates to 44.
     */
    private val dividerInset = (16 * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Only the rows currently attached to the list are counted, so off-screen rows get no
        // line.
        for (i in 0 until parent.childCount) {
            val childView = parent.getChildAt(i)
            childView.getDrawingRect(itemRect)
            // Moves the child-local rect into the list's coordinates, so that bottom is where the
            // row ends on screen.
            parent.offsetDescendantRectToMyCoords(childView, itemRect)
            c.drawLine((itemRect.left + dividerInset).toFloat(), itemRect.bottom.toFloat(), itemRect.right.toFloat(), itemRect.bottom.toFloat(), dividerPaint)
        }
    }
}
