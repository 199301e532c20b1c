/*
 * Holds the root and seven child views of the survey layout, found by id. bind checks that every
 * id is present before it builds the object, and both inflate overloads end in bind.
 */
package app.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.tz.android.businessline.widget.ELSelectableConstraintLayout;
import com.tz.lib.widget.TZUIToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.fragment_survey_use_type, the use type survey page.
 */
public final class FragmentSurveyUseTypeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ELSelectableConstraintLayout businessType;
    public final ImageView img;
    public final ImageView img1;
    public final ELSelectableConstraintLayout otherType;
    public final TextView tip1;
    public final TZUIToolbar toolbar;
    public final TextView tvContinue;

    public FragmentSurveyUseTypeBinding(ConstraintLayout root, ELSelectableConstraintLayout businessType, ImageView img, ImageView img1, ELSelectableConstraintLayout otherType, TextView tip1, TZUIToolbar toolbar, TextView tvContinue) {
        this.root = root;
        this.businessType = businessType;
        this.img = img;
        this.img1 = img1;
        this.otherType = otherType;
        this.tip1 = tip1;
        this.toolbar = toolbar;
        this.tvContinue = tvContinue;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentSurveyUseTypeBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into layout params, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentSurveyUseTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand when asked. parent
        // must therefore be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_survey_use_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentSurveyUseTypeBinding bind(View view) {
        // All seven ids are checked before anything is built, so one missing view fails the whole
        // bind. The exception names the full resource name of the missing id.
        int[] ids = {R.id.business_type, R.id.img, R.id.img1, R.id.other_type, R.id.tip_1, R.id.toolbar, R.id.tv_continue};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The root cast requires the layout's top view to be a ConstraintLayout. Each found view
        // is cast to its constructor parameter type, so a view of another type throws
        // ClassCastException.
        return new FragmentSurveyUseTypeBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.business_type),
                ViewBindings.findChildViewById(view, R.id.img),
                ViewBindings.findChildViewById(view, R.id.img1),
                ViewBindings.findChildViewById(view, R.id.other_type),
                ViewBindings.findChildViewById(view, R.id.tip_1),
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.tv_continue));
    }
}
