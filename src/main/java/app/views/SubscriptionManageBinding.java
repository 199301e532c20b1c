/*
 * Gives typed access to the five text views of the current plan layout and its root. inflate
 * builds the tree and passes it to bind. bind checks every listed id before looking the views up
 * again for the constructor, so a returned binding never holds a null view.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import com.tz.android.businessline.widget.ELConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.activity_manage_subscription_2, the current plan screen.
 */
public final class SubscriptionManageBinding implements ViewBinding {
    public final ELConstraintLayout root;
    public final TextView endPlan;
    public final TextView otherTypeSubTips;
    public final TextView planName;
    public final TextView planPriceText;
    public final TextView upgradePlan;

    public SubscriptionManageBinding(ELConstraintLayout root, TextView endPlan, TextView otherTypeSubTips, TextView planName, TextView planPriceText, TextView upgradePlan) {
        this.root = root;
        this.endPlan = endPlan;
        this.otherTypeSubTips = otherTypeSubTips;
        this.planName = planName;
        this.planPriceText = planPriceText;
        this.upgradePlan = upgradePlan;
    }

    @Override
    public ELConstraintLayout getRoot() {
        return root;
    }

    public static SubscriptionManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubscriptionManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends the root its layout params without attaching it. Attaching happens only
        // through addView when attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_manage_subscription_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SubscriptionManageBinding bind(View view) {
        // tv_plan_price is stored in planPriceText, and the other ids go to fields with matching
        // names. If any id is missing, the exception carries its resource name.
        int[] ids = {R.id.tv_end_plan, R.id.tv_other_type_sub_tips, R.id.tv_plan_name, R.id.tv_plan_price, R.id.tv_upgrade_plan};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The view passed in must be the layout's own root, which the cast expects to be an
        // ELConstraintLayout.
        return new SubscriptionManageBinding((ELConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.tv_end_plan),
                ViewBindings.findChildViewById(view, R.id.tv_other_type_sub_tips),
                ViewBindings.findChildViewById(view, R.id.tv_plan_name),
                ViewBindings.findChildViewById(view, R.id.tv_plan_price),
                ViewBindings.findChildViewById(view, R.id.tv_upgrade_plan));
    }
}
