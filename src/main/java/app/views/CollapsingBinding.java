/*
 * Groups the views of a screen with a collapsing toolbar into final fields set once by the
 * constructor, so callers reach each view directly.
 */
package app.views;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tz.android.businessline.widget.ELProductShortItemView;
import com.tz.android.businessline.widget.ELTabView;

public final class CollapsingBinding {
    public final CollapsingToolbarLayout collapsingLayout;
    public final LinearLayout bottomBar;
    public final ConstraintLayout bodyLayout;
    public final ELTabView tabView;
    public final ConstraintLayout headerLayout;
    public final TextView noteText;
    public final ELProductShortItemView firstItemView;
    public final TextView priceText;
    public final ELProductShortItemView secondItemView;
    public final ConstraintLayout root;
    public final LinearLayout topBar;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments are assigned by position, not in field order: root, topBar, bottomBar, titleText,
     * subtitleText, tabView, firstItemView, headerLayout, bodyLayout, secondItemView,
     * collapsingLayout, toolbar, priceText, noteText. Several parameters share a type (three
     * ConstraintLayouts, four TextViews, two ELProductShortItemViews). Swapping two of the same
     * type therefore still compiles but binds the wrong view.
     */
    public CollapsingBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, ELTabView eLTabView, ELProductShortItemView eLProductShortItemView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ELProductShortItemView eLProductShortItemView2, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, TextView textView3, TextView textView4) {
        this.root = constraintLayout;
        this.topBar = linearLayout;
        this.bottomBar = linearLayout2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.tabView = eLTabView;
        this.firstItemView = eLProductShortItemView;
        this.headerLayout = constraintLayout2;
        this.bodyLayout = constraintLayout3;
        this.secondItemView = eLProductShortItemView2;
        this.collapsingLayout = collapsingToolbarLayout;
        this.toolbar = toolbar;
        this.priceText = textView3;
        this.noteText = textView4;
    }
}
