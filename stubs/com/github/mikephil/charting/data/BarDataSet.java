// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> mEntries;
    /**
     * Starts empty here, so BarChart paints grey; MPAndroidChart's data sets start with one
     * default colour.
     */
    private List<Integer> mColors = new ArrayList<>();
    private String[] mStackLabels = new String[0];
    private boolean mDrawValues = true;
    private ValueFormatter mValueFormatter;
    private int mValueTextColor = 0xFF000000;
    private float mYMax;

    public BarDataSet(List<BarEntry> yVals) {
        mEntries = yVals;
        calcMinMax();
    }

    public List<BarEntry> getValues() { return mEntries; }
    public void setValues(List<BarEntry> values) { mEntries = values; calcMinMax(); }
    public List<Integer> getColors() { return mColors; }
    public void setColors(List<Integer> colors) { mColors = colors; }
    public String[] getStackLabels() { return mStackLabels; }
    public void setStackLabels(String[] labels) { mStackLabels = labels; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    public float getYMax() { return mYMax; }

    @Override public ValueFormatter getValueFormatter() { return mValueFormatter; }
    @Override public void setValueFormatter(ValueFormatter f) { mValueFormatter = f; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    @Override public void setValueTextColor(int color) { mValueTextColor = color; }

    @Override
    public void calcMinMax() {
        // Starting at 0 gives an all-negative set yMax 0; MPAndroidChart starts lower and also
        // tracks minimums.
        mYMax = 0f;
        for (BarEntry e : mEntries) mYMax = Math.max(mYMax, e.getY());
    }
}
