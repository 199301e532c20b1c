// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: only the
// members the app calls, written from its callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
