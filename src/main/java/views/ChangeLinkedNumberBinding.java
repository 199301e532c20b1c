/*
 * Holds typed references to the eight views of the change linked number layout: the root
 * ConstraintLayout and seven children found by id. A caller gets an instance either by inflating
 * the layout through one of the inflate overloads or by binding an already inflated view. Both
 * paths end in bind, which checks that every child exists before building the binding.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.tz.lib.widget.TZUIToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.activity_change_linked_easyline_number, the change linked number screen.
 */
public final class ChangeLinkedNumberBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout changeNumberArea;
    public final TextView changeNumberChancePrice;
    public final ConstraintLayout changePlanArea;
    public final TextView fromNum;
    public final TextView toNum;
    public final TZUIToolbar toolbar;
    public final TextView tvActionBtn;

    public ChangeLinkedNumberBinding(ConstraintLayout root, ConstraintLayout changeNumberArea, TextView changeNumberChancePrice, ConstraintLayout changePlanArea, TextView fromNum, TextView toNum, TZUIToolbar toolbar, TextView tvActionBtn) {
        this.root = root;
        this.changeNumberArea = changeNumberArea;
        this.changeNumberChancePrice = changeNumberChancePrice;
        this.changePlanArea = changePlanArea;
        this.fromNum = fromNum;
        this.toNum = toNum;
        this.toolbar = toolbar;
        this.tvActionBtn = tvActionBtn;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ChangeLinkedNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and added by hand, because inflating with
     * true would make inflate return the parent, and bind must receive the layout's own root.
     */
    public static ChangeLinkedNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_change_linked_easyline_number, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Every id is checked before any field is set, so a layout missing a child fails at once with
     * the resource name in the message rather than leaving a null field. The root is cast to
     * ConstraintLayout, so the layout's top element must be one.
     */
    public static ChangeLinkedNumberBinding bind(View view) {
        int[] ids = {R.id.change_number_area, R.id.change_number_chance_price, R.id.change_plan_area, R.id.from_num, R.id.to_num, R.id.toolbar, R.id.tv_action_btn};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each child is looked up a second time here; the loop above only proved that each lookup
        // is non-null.
        return new ChangeLinkedNumberBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.change_number_area),
                ViewBindings.findChildViewById(view, R.id.change_number_chance_price),
                ViewBindings.findChildViewById(view, R.id.change_plan_area),
                ViewBindings.findChildViewById(view, R.id.from_num),
                ViewBindings.findChildViewById(view, R.id.to_num),
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.tv_action_btn));
    }
}
