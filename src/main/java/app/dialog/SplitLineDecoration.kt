/*
 * Draws a one-pixel line in the split-line colour across the full list width at the top of each
 * visible row except adapter position 0, on top of the row content.
 */
package app.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import me.easyline.call.text.R

class SplitLineDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        strokeWidth = 1f
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.tzui_color_split_line_deep)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Nothing is drawn until both an adapter and a layout manager are attached.
        val adapter = parent.adapter ?: return
        val layoutManager = parent.layoutManager ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            // With rows 0, 1 and 2 visible, lines go above rows 1 and 2; a row with no adapter
            // position (-1) gets none.
            if (position > 0) {
                val topY = layoutManager.getDecoratedTop(child)
                c.drawLine(0f, topY.toFloat(), parent.width.toFloat(), topY.toFloat(), paint)
            }
        }
    }
}
