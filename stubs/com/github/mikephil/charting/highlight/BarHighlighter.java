// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Finds the bar under a touch point by its column. */
public class BarHighlighter {
    protected final BarChart mChart;

    public BarHighlighter(BarChart chart) {
        mChart = chart;
    }

    public Highlight getHighlight(float x, float y) {
        if (mChart.getData() == null || mChart.getData().getDataSetCount() == 0) return null;
        BarDataSet set = (BarDataSet) mChart.getData().getDataSetByIndex(0);
        int index = mChart.getColumnAt(x);
        if (index < 0 || index >= set.getValues().size()) return null;
        BarEntry e = set.getValues().get(index);
        return new Highlight(e.getX(), e.getY(), 0);
    }
}
