// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** Draws stacked bars (one column per entry), x labels under them and a legend at the bottom. */
public class BarChart extends View {
    private BarData mData;
    private final Description mDescription = new Description();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    private BarHighlighter mHighlighter = new BarHighlighter(this);
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
                return true;
            }
        });
    }

    /**
     * The selection listener is only stored here: no tap ever calls it, whereas MPAndroidChart
     * reports a tapped bar to it.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    public void setHighlighter(BarHighlighter highlighter) { mHighlighter = highlighter; }
    public Description getDescription() { return mDescription; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public XAxis getXAxis() { return mXAxis; }
    public Legend getLegend() { return mLegend; }
    public void setExtraLeftOffset(float v) { mExtraLeft = v; }
    public void setExtraTopOffset(float v) { mExtraTop = v; }
    public void setExtraRightOffset(float v) { mExtraRight = v; }
    public void setExtraBottomOffset(float v) { mExtraBottom = v; }
    /**
     * These setters ignore their argument here; in MPAndroidChart they switch zooming, value
     * labels, grid background, bar shadows and highlighting on or off.
     */
    public void setScaleEnabled(boolean enabled) { }
    public void setMaxVisibleValueCount(int count) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDrawBarShadow(boolean enabled) { }
    public void setDrawValueAboveBar(boolean enabled) { }
    public void setHighlightFullBarEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void setHighlightPerDragEnabled(boolean enabled) { }

    public BarData getData() { return mData; }

    public void setData(BarData data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Rebuilds the legend from the first data set's stack labels and colours, then redraws. */
    public void notifyDataSetChanged() {
        if (mData != null && mData.getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mData.getDataSetByIndex(0);
            String[] labels = set.getStackLabels();
            LegendEntry[] entries = new LegendEntry[labels.length];
            for (int i = 0; i < labels.length; i++) {
                entries[i] = new LegendEntry(labels[i], color(set, i));
            }
            mLegend.setEntries(entries);
        }
        invalidate();
    }

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return mHighlighter == null ? null : mHighlighter.getHighlight(x, y);
    }

    /** The bar column under screen x, or -1 outside the bars. */
    public int getColumnAt(float x) {
        int count = entryCount();
        if (count == 0 || x < contentLeft() || x > contentRight()) return -1;
        return (int) ((x - contentLeft()) / slotWidth());
    }

    public void getBarBounds(BarEntry e, RectF outputRect) {
        BarDataSet set = (BarDataSet) mData.getDataSetByIndex(0);
        int index = set.getValues().indexOf(e);
        float slot = slotWidth();
        float left = contentLeft() + index * slot + slot * 0.075f;
        outputRect.set(left, yToPixel(e.getY()), left + slot * 0.85f, yToPixel(0f));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the first data set is drawn, with no y axis, grid lines, value texts or
        // description, all of which MPAndroidChart draws by default.
        if (entryCount() == 0) return;
        BarDataSet set = (BarDataSet) mData.getDataSetByIndex(0);
        float slot = slotWidth();
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getValues().size(); i++) {
            BarEntry e = set.getValues().get(i);
            float left = contentLeft() + i * slot + slot * 0.075f;
            float base = 0f;
            float[] vals = e.getYVals();
            for (int k = 0; k < vals.length; k++) {
                mPaint.setColor(color(set, k));
                canvas.drawRect(left, yToPixel(base + vals[k]), left + slot * 0.85f, yToPixel(base), mPaint);
                base += vals[k];
            }
            // X labels always go under the bars here, whatever the axis position says;
            // MPAndroidChart places them by that position, which is TOP by default.
            if (mXAxis.isEnabled()) {
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mXAxis.getFormattedLabel(e.getX()), left + slot * 0.425f,
                        contentBottom() + mPaint.getTextSize() * 1.2f, mPaint);
            }
        }
        // The legend is always one row from the bottom left here; its alignment, orientation and
        // draw-inside settings are ignored, unlike MPAndroidChart.
        if (mLegend.isEnabled()) {
            mPaint.setTextSize(mLegend.getTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.LEFT);
            float form = mLegend.getFormSize() * mDensity;
            float x = getPaddingLeft() + mExtraLeft * mDensity;
            float y = getHeight() - getPaddingBottom() - mExtraBottom * mDensity - form;
            for (LegendEntry entry : mLegend.getEntries()) {
                mPaint.setColor(entry.formColor);
                canvas.drawRect(x, y, x + form, y + form, mPaint);
                x += form + mLegend.getFormToTextSpace() * mDensity;
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(entry.label, x, y + form, mPaint);
                x += mPaint.measureText(entry.label) + mLegend.getXEntrySpace() * mDensity;
            }
        }
    }

    private int entryCount() {
        if (mData == null || mData.getDataSetCount() == 0) return 0;
        return ((BarDataSet) mData.getDataSetByIndex(0)).getValues().size();
    }

    private int color(BarDataSet set, int index) {
        return set.getColors().isEmpty() ? 0xFF888888 : set.getColors().get(index % set.getColors().size());
    }

    private float contentLeft() { return getPaddingLeft() + mExtraLeft * mDensity; }
    private float contentRight() { return getWidth() - getPaddingRight() - mExtraRight * mDensity; }
    private float contentTop() { return getPaddingTop() + mExtraTop * mDensity; }

    /** Bars end above the x labels and the legend. */
    private float contentBottom() {
        float labels = mXAxis.getTextSize() * mDensity * 1.5f;
        float legend = mLegend.isEnabled() ? mLegend.getFormSize() * mDensity * 2f : 0f;
        return getHeight() - getPaddingBottom() - mExtraBottom * mDensity - labels - legend;
    }

    private float slotWidth() {
        return (contentRight() - contentLeft()) / Math.max(1, entryCount());
    }

    private float yToPixel(float value) {
        float max = mAxisLeft.getAxisMaximum();
        if (max <= mAxisLeft.getAxisMinimum()) {
            max = ((BarDataSet) mData.getDataSetByIndex(0)).getYMax();
        }
        if (max <= 0f) max = 1f;
        float min = mAxisLeft.getAxisMinimum();
        return contentBottom() - (value - min) / (max - min) * (contentBottom() - contentTop());
    }
}
