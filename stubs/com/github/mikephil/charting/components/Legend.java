// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * Alignment, orientation and draw-inside are only stored here; the stub BarChart draws the
     * legend as one bottom-left row, while MPAndroidChart places it by these settings.
     */
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendEntry[] mEntries = new LegendEntry[0];
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    private boolean mDrawInside;
    private float mFormSize = 8f;
    private float mFormToTextSpace = 5f;
    private float mXEntrySpace = 6f;

    public LegendEntry[] getEntries() { return mEntries; }
    public void setEntries(LegendEntry[] entries) { mEntries = entries; }
    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment v) { mVerticalAlignment = v; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment v) { mHorizontalAlignment = v; }
    public LegendOrientation getOrientation() { return mOrientation; }
    public void setOrientation(LegendOrientation v) { mOrientation = v; }
    public void setDrawInside(boolean v) { mDrawInside = v; }
    public float getFormSize() { return mFormSize; }
    public void setFormSize(float v) { mFormSize = v; }
    public float getFormToTextSpace() { return mFormToTextSpace; }
    public void setFormToTextSpace(float v) { mFormToTextSpace = v; }
    public float getXEntrySpace() { return mXEntrySpace; }
    public void setXEntrySpace(float v) { mXEntrySpace = v; }
}
