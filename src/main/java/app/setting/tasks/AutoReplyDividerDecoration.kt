/*
 * Draws a divider along the bottom edge of every child currently attached to the RecyclerView,
 * painted over the item content and starting a fixed inset from each child's left edge.
 */
package app.setting.tasks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.setting.AutoReplaySettingActivity

class AutoReplyDividerDecoration(context: AutoReplaySettingActivity) : RecyclerView.ItemDecoration() {

    /**
     * Reused for each child on every draw pass, first holding the child's local bounds and then
     * those same bounds in parent coordinates.
     */
    private var itemRect: Rect = Rect(0, 0, 0, 0)

    private var dividerPaint: Paint = Paint()

    // 52dp converted to pixels
    private val dividerInset = (52 * context.resources.displayMetrics.density + 0.5f).toInt()

    init {
        dividerPaint.isAntiAlias = true
        dividerPaint.color = Color.parseColor("#eeeeee")
        dividerPaint.style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        var i = 0
        val j = parent.childCount
        while (i < j) {
            val childView = parent.getChildAt(i)
            childView.getDrawingRect(itemRect)
            parent.offsetDescendantRectToMyCoords(childView, itemRect)
            c.drawLine((itemRect.left + dividerInset).toFloat(), itemRect.bottom.toFloat(), itemRect.right.toFloat(), itemRect.bottom.toFloat(), dividerPaint)
            i += 1
        }
    }
}
