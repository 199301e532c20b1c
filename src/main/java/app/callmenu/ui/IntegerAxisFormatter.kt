package app.callmenu.ui

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Left-axis labels of the insights charts: counts, so shown as whole numbers.
 */
class IntegerAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
