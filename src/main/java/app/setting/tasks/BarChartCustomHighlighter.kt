/*
 * Narrows MPAndroidChart bar highlighting for BarChartCustom so a tap must land on the drawn bar
 * vertically, not just anywhere in its x column.
 */
package app.setting.tasks

import android.graphics.RectF
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.BarHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.tz.android.businessline.setting.view.BarChartCustom

/**
 * Keeps a highlight only when the touched y lies within the bounds of the highlighted bar.
 */
internal class BarChartCustomHighlighter(
    private val chart: BarChartCustom
) : BarHighlighter(chart) {

    override fun getHighlight(x: Float, y: Float): Highlight? {
        val h = super.getHighlight(x, y) ?: return null
        val set = chart.data as BarData
        val e = set.getEntryForHighlight(h) as BarEntry
        val bounds = RectF()
        chart.getBarBounds(e, bounds)
        // Screen y grows downward, so a bar spanning top 40 to bottom 200 keeps the highlight for
        // y = 120 and drops it for y = 20.
        return if (bounds.top > y || bounds.bottom < y) null else h
    }
}
