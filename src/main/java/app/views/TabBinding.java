/*
 * Holds a tabbed screen's views: a TabLayout, a ViewPager2 pager, a TZUIToolbar and the root
 * ConstraintLayout. Each is stored once from the constructor argument of the matching type.
 */
package app.views;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tz.lib.widget.TZUIToolbar;

public final class TabBinding {
    public final TabLayout tabLayout;
    public final TZUIToolbar toolbar;
    public final ViewPager2 pager;
    public final ConstraintLayout root;

    public TabBinding(ConstraintLayout constraintLayout, TabLayout tabLayout, TZUIToolbar tZUIToolbar, ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.tabLayout = tabLayout;
        this.toolbar = tZUIToolbar;
        this.pager = viewPager2;
    }
}
