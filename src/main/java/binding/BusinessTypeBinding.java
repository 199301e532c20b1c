/*
 * Gives typed access to the business type survey page's views. inflate creates the tree and hands
 * it to bind. bind rejects the tree if any of its nine ids is absent, then fetches each view and
 * passes them in constructor order, with the root itself cast to LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.tz.lib.widget.TZUIToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.fragment_survey_business_type, the business type survey page.
 */
public final class BusinessTypeBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText etInputOtherBusinessType;
    public final NestedScrollView layoutType;
    public final RecyclerView recyclerView;
    public final Space space;
    public final Space space2;
    public final TZUIToolbar toolbar;
    public final TextView tvContinue;
    public final TextView tvOtherBusinessType;
    public final TextView tvTitle;

    /**
     * Arguments follow the id order of bind, with space_2 going to space2. The root comes first
     * and is not one of the checked ids.
     */
    public BusinessTypeBinding(LinearLayout root, EditText etInputOtherBusinessType, NestedScrollView layoutType, RecyclerView recyclerView, Space space, Space space2, TZUIToolbar toolbar, TextView tvContinue, TextView tvOtherBusinessType, TextView tvTitle) {
        this.root = root;
        this.etInputOtherBusinessType = etInputOtherBusinessType;
        this.layoutType = layoutType;
        this.recyclerView = recyclerView;
        this.space = space;
        this.space2 = space2;
        this.toolbar = toolbar;
        this.tvContinue = tvContinue;
        this.tvOtherBusinessType = tvOtherBusinessType;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static BusinessTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BusinessTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching while still using parent for layout params.
        // addView attaches only on request, so parent must be non-null in that case.
        View view = inflater.inflate(R.layout.fragment_survey_business_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BusinessTypeBinding bind(View view) {
        // Every id is checked before any view is taken. A layout lacking, say, tv_continue fails
        // with that id's resource name and yields no binding.
        int[] ids = {R.id.et_input_other_business_type, R.id.layout_type, R.id.recycler_view, R.id.space, R.id.space_2, R.id.toolbar, R.id.tv_continue, R.id.tv_other_business_type, R.id.tv_title};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Each looked-up view is cast to the type of its constructor parameter. A view of another
        // class under one of these ids throws ClassCastException.
        return new BusinessTypeBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.et_input_other_business_type),
                ViewBindings.findChildViewById(view, R.id.layout_type),
                ViewBindings.findChildViewById(view, R.id.recycler_view),
                ViewBindings.findChildViewById(view, R.id.space),
                ViewBindings.findChildViewById(view, R.id.space_2),
                ViewBindings.findChildViewById(view, R.id.toolbar),
                ViewBindings.findChildViewById(view, R.id.tv_continue),
                ViewBindings.findChildViewById(view, R.id.tv_other_business_type),
                ViewBindings.findChildViewById(view, R.id.tv_title));
    }
}
