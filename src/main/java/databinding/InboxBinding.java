/*
 * Holds typed references to the views of dialog_contact_permission under a ConstraintLayout root,
 * plus an int type. inflate builds the layout and passes it to bind. bind first checks that all
 * six ids are present, and only then looks each one up again and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.dialog_contact_permission, the contact (type 0) or notification permission prompt.
 */
public final class InboxBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout confirmButton;
    public final TextView imgBroadcast;
    public final ImageView oopsImage;
    public final TextView oopsTitle;
    public final TextView oopsDesc;
    public final TextView tvSkip;
    /**
     * Set only by the constructor; bind always passes 0.
     */
    public final int type;

    public InboxBinding(ConstraintLayout root, LinearLayout confirmButton, TextView imgBroadcast, ImageView oopsImage, TextView oopsTitle, TextView oopsDesc, TextView tvSkip, int type) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.imgBroadcast = imgBroadcast;
        this.oopsImage = oopsImage;
        this.oopsTitle = oopsTitle;
        this.oopsDesc = oopsDesc;
        this.tvSkip = tvSkip;
        this.type = type;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InboxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; it is added below only when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.dialog_contact_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InboxBinding bind(View view) {
        // Checking every id before construction makes a missing view fail at bind time, with its
        // resource name in the NullPointerException message, rather than turning up later as a
        // null field.
        int[] ids = {R.id.confirm_button, R.id.current_product_price, R.id.img_popup_broadcast, R.id.oops, R.id.oops_desc, R.id.tv_skip};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each child is fetched a second time. The generic return of findChildViewById is inferred
        // from the parameter type, so a view of another class throws ClassCastException here.
        return new InboxBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.confirm_button),
                ViewBindings.findChildViewById(view, R.id.current_product_price),
                ViewBindings.findChildViewById(view, R.id.img_popup_broadcast),
                ViewBindings.findChildViewById(view, R.id.oops),
                ViewBindings.findChildViewById(view, R.id.oops_desc),
                ViewBindings.findChildViewById(view, R.id.tv_skip),
                0);
    }
}
