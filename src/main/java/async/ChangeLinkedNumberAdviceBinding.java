/*
 * Holds the typed views of the linked-number advice layout plus a fixed variant value. inflate
 * builds the tree and passes it to bind, which checks the three child ids before looking them up
 * again for the constructor.
 */
package async;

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
 * Binding of R.layout.activity_change_linked_easyline_number_advice, the advice shown before changing the linked number.
 */
public final class ChangeLinkedNumberAdviceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tip1;
    public final TZUIToolbar toolbar;
    public final TextView tvActionBtn;
    /**
     * bind always sets variant to 3; only a direct constructor call can store another value.
     */
    public final int variant;

    public ChangeLinkedNumberAdviceBinding(ConstraintLayout root, TextView tip1, TZUIToolbar toolbar, TextView tvActionBtn, int variant) {
        this.root = root;
        this.tip1 = tip1;
        this.toolbar = toolbar;
        this.tvActionBtn = tvActionBtn;
        this.variant = variant;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ChangeLinkedNumberAdviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeLinkedNumberAdviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here. addView below attaches only when attachToParent is
        // true, which then requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_change_linked_easyline_number_advice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChangeLinkedNumberAdviceBinding bind(View view) {
        // A missing tip_1, toolbar or tv_action_btn throws a NullPointerException naming that id,
        // so a returned binding never has a null view.
        int[] ids = {R.id.tip_1, R.id.toolbar, R.id.tv_action_btn};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new ChangeLinkedNumberAdviceBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.tip_1),
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.tv_action_btn),
                3);
    }
}
