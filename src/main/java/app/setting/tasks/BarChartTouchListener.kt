/*
 * Turns a single tap on a stacked bar chart into a popup that shows the tapped bar's x label and
 * its first two stacked values. The popup is created on the first tap and stored on the activity,
 * and later taps reuse it and refill its text views. Only the chart's first data set is read. The
 * x value of the highlight is used as the index into its entries.
 */
package app.setting.tasks

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.tz.android.businessline.setting.BusinessInsightsActivity
import com.tz.android.businessline.setting.view.BarChartCustom
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

/**
 * Only single taps do anything. All other OnChartGestureListener callbacks are no-ops.
 */
internal class BarChartTouchListener(private val chart: BarChartCustom, private val activity:BusinessInsightsActivity) : OnChartGestureListener {

    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
    }

    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
    }

    override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
    }

    override fun onChartLongPressed(me: MotionEvent) {
    }

    override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
    }

    override fun onChartDoubleTapped(me: MotionEvent) {
    }

    // Single tap on the chart: shows a popup with the tapped bar's values
    override fun onChartSingleTapped(me: MotionEvent) {

        // This highlight is used only for the log line. touchHighlight does the same lookup again.
        val highlight = chart.getHighlightByTouchPoint(me.x, me.y)
        val touchHighlight = chart.getHighlightByTouchPoint(me.x, me.y)
        // h is null when the tap misses every bar, and then nothing is shown.
        val h = touchHighlight?.let { chart.data.getEntryForHighlight(it) }
        TZLog.i("BusinessInsightsActivity", "onChartSingleTapped entry = $highlight")

        if( h != null) {

            val data = chart.data
            val barEntry = data.dataSets[0] as BarDataSet
            val xAxis = chart.xAxis
            val legend = chart.legend

            // The popup is kept on the activity, so it is built and set outside-touchable only
            // once. After that its content view is reused.
            val popupWindowView = if (activity.popupWindow == null) {
                val popupView = LayoutInflater.from(activity).inflate(R.layout.layout_chart_item_info, null)
                activity.popupWindow = PopupWindow(
                    popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                activity.popupWindow?.setOutsideTouchable(true)
                activity.popupWindow?.setTouchable(true)
                popupView
            } else {
                activity.popupWindow!!.getContentView()
            }

            // The highlight's x is taken as a position in barEntry.values, which holds only if the
            // entries' x values are 0, 1, 2 and so on. Negative values are moved up to 0.
            val x = h.x.toInt()

            // Line i pairs legend entry i with value yVals[i]. This needs at least two legend entries
            // and two values per bar.
            popupWindowView.findViewById<TextView>(R.id.x_axis).text =
                xAxis.valueFormatter
                    .getFormattedValue(barEntry.values[x.coerceAtLeast(0)].x)
            popupWindowView.findViewById<TextView>(R.id.y_axis).text =
                "${legend.entries[0].label}: ${barEntry.values[x.coerceAtLeast(0)].yVals[0].toInt()}"
            popupWindowView.findViewById<TextView>(R.id.y_axis_2).text =
                "${legend.entries[1].label}: ${barEntry.values[x.coerceAtLeast(0)].yVals[1].toInt()}"

            // showAsDropDown places the popup below the chart's bottom-left corner, so subtracting
            // the chart height lifts it to the touch point. For example, a tap at (200, 150) on a
            // chart 600 high gives the offset (200, -450), which puts the popup's top 150 below
            // the chart's top.
            activity.popupWindow?.showAsDropDown(chart, me.x.toInt(), (me.y.toInt() - chart.height))
        }
    }
}
