package com.tz.android.businessline.setting.view

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

/**
 * The stacked bar chart of the business insights screen; touches go to the highlighter and
 * gesture listener the screen sets on it.
 */
class BarChartCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BarChart(context, attrs)
