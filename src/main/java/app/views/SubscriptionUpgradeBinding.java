/*
 * Binds the upgrade layout's ten child views and its root to typed fields. inflate creates the
 * tree and delegates to bind. bind walks the ten ids first and throws on the first missing one,
 * then fetches each view and passes them in id order to the constructor. Because the check comes
 * before construction, every field of a returned binding is non-null.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tz.android.businessline.widget.ELTabView;
import com.tz.lib.widget.TZUIToolbar;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.activity_subscription_upgrade, the plan upgrade screen. proArea and
 * basicArea are the two bodies of tabs.
 */
public final class SubscriptionUpgradeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TZUIToolbar toolbar;
    public final ProgressBar progressView;
    public final TextView planView;
    public final TextView priceView;
    public final ELTabView tabs;
    public final LinearLayout basicArea;
    public final LinearLayout proArea;
    public final LinearLayout freeTrialBanner;
    public final TextView skipTrialText;
    public final TextView upgradeButton;

    /**
     * Parameters follow the same order as the ids in bind. Reordering one list without the other
     * would hand views to the wrong fields or fail on a cast.
     */
    public SubscriptionUpgradeBinding(ConstraintLayout root, TZUIToolbar toolbar, ProgressBar progressView, TextView planView, TextView priceView, ELTabView tabs, LinearLayout basicArea, LinearLayout proArea, LinearLayout freeTrialBanner, TextView skipTrialText, TextView upgradeButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.progressView = progressView;
        this.planView = planView;
        this.priceView = priceView;
        this.tabs = tabs;
        this.basicArea = basicArea;
        this.proArea = proArea;
        this.freeTrialBanner = freeTrialBanner;
        this.skipTrialText = skipTrialText;
        this.upgradeButton = upgradeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SubscriptionUpgradeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the parent only supplies layout params here.
        // addView attaches when asked, which needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_subscription_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SubscriptionUpgradeBinding bind(View view) {
        // Checking up front lets the error name the missing id. For example, a layout without
        // upgrade_button fails with that id's resource name rather than with a later null access.
        int[] ids = {R.id.toolbar, R.id.progress_view, R.id.plan_view, R.id.price_view, R.id.tabs, R.id.basic_area,
                R.id.pro_area, R.id.free_trial_banner, R.id.skip_trial_text, R.id.upgrade_button};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each findChildViewById result is cast to the type of its matching constructor parameter.
        // A view of another class under one of these ids therefore throws ClassCastException here.
        return new SubscriptionUpgradeBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.progress_view),
                ViewBindings.findChildViewById(view, R.id.plan_view),
                ViewBindings.findChildViewById(view, R.id.price_view),
                ViewBindings.findChildViewById(view, R.id.tabs),
                ViewBindings.findChildViewById(view, R.id.basic_area),
                ViewBindings.findChildViewById(view, R.id.pro_area),
                ViewBindings.findChildViewById(view, R.id.free_trial_banner),
                ViewBindings.findChildViewById(view, R.id.skip_trial_text),
                ViewBindings.findChildViewById(view, R.id.upgrade_button));
    }
}
