/*
 * Keeps a divider view and three TextViews, title, value and detail, in final fields assigned in
 * the order the constructor receives them.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ItemBinding {

    public final View divider;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView detailText;

    public ItemBinding(ViewGroup viewGroup, View view, TextView textView, TextView textView2, TextView textView3) {
        this.divider = view;
        this.titleText = textView;
        this.valueText = textView2;
        this.detailText = textView3;
    }
}
