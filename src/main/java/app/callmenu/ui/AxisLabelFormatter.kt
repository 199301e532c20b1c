package app.callmenu.ui

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/**
 * Labels of the insights bar charts. Mode 0 labels bar values: counts, rounded, so the 0.0001 the
 * chart adds to each lower segment does not show. Mode 1 labels x positions: the day index shown
 * as a 1-based day number.
 */
class AxisLabelFormatter(private val mode: Int) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        if (mode == 1) (value.toInt() + 1).toString() else value.roundToInt().toString()
}
