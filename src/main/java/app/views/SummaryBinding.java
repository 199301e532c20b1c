/*
 * Keeps three TextViews in final fields, assigned in argument order as labelText, hintText and
 * valueText.
 */
package app.views;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SummaryBinding {

    public final TextView labelText;
    public final TextView hintText;
    public final TextView valueText;

    public SummaryBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.labelText = textView;
        this.hintText = textView2;
        this.valueText = textView3;
    }
}
