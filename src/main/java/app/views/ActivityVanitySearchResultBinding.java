/*
 * Wraps an inflated search results layout in typed view fields. Both inflate overloads build the
 * view tree and pass it to bind. bind first checks that each of the six child ids exists, then
 * looks the views up again and hands them to the constructor. The root is not looked up: it is the
 * view passed to bind, cast to ConstraintLayout.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tz.android.businessline.widget.ELFormInputItem;

import me.easyline.call.text.R;

/**
 * Binding of R.layout.activity_vanity_search_result, the vanity number search results.
 */
public final class ActivityVanitySearchResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ELFormInputItem areaCodeInput;
    public final ConstraintLayout noResultStatus;
    public final RecyclerView recyclerView;
    public final ImageView searchIcon;
    public final ConstraintLayout searchResultArea;
    public final ELFormInputItem vanityInput;

    public ActivityVanitySearchResultBinding(ConstraintLayout root, ELFormInputItem areaCodeInput, ConstraintLayout noResultStatus, RecyclerView recyclerView, ImageView searchIcon, ConstraintLayout searchResultArea, ELFormInputItem vanityInput) {
        this.root = root;
        this.areaCodeInput = areaCodeInput;
        this.noResultStatus = noResultStatus;
        this.recyclerView = recyclerView;
        this.searchIcon = searchIcon;
        this.searchResultArea = searchResultArea;
        this.vanityInput = vanityInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityVanitySearchResultBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false, so the returned root is attached to nothing and
        // the caller places it.
        return inflate(inflater, null, false);
    }

    public static ActivityVanitySearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root, and
        // false stops it from attaching. The addView below attaches instead, so parent must be
        // non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.activity_vanity_search_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityVanitySearchResultBinding bind(View view) {
        // All ids are checked before any field is read. A layout missing one fails with a
        // NullPointerException naming that id's resource name, and no binding with a null field is
        // built.
        int[] ids = {R.id.area_code_input, R.id.no_result_status, R.id.recycler_view, R.id.search_icon, R.id.search_result_area, R.id.vanity_input};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The cast assumes the layout's root is a ConstraintLayout; any other view passed here
        // throws ClassCastException.
        return new ActivityVanitySearchResultBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.area_code_input),
                ViewBindings.findChildViewById(view, R.id.no_result_status),
                ViewBindings.findChildViewById(view, R.id.recycler_view),
                ViewBindings.findChildViewById(view, R.id.search_icon),
                ViewBindings.findChildViewById(view, R.id.search_result_area),
                ViewBindings.findChildViewById(view, R.id.vanity_input));
    }
}
