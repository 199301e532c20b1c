/*
 * Holds a TZUIToolbar and two TextViews; the TextView arguments before and after the toolbar
 * become titleText and subtitleText.
 */
package app.views;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tz.lib.widget.TZUIToolbar;

public final class ToolbarBinding {

    public final TZUIToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    public ToolbarBinding(RelativeLayout relativeLayout, TextView textView, TZUIToolbar tZUIToolbar, TextView textView2) {
        this.titleText = textView;
        this.toolbar = tZUIToolbar;
        this.subtitleText = textView2;
    }
}
