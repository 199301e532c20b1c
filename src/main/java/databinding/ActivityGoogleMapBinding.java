/*
 * Holds typed references to the views of the activity_google_map layout. Both inflate overloads
 * create the layout and hand it to bind, which looks up each child by id and casts it to its
 * declared type. The constructor only stores what bind found, and getRoot returns the LinearLayout
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_google_map (no generator here). */
public final class ActivityGoogleMapBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView btnCancel;
    public final android.widget.TextView btnSend;
    public final com.tz.android.businessline.widget.ELSearchBar elSearchBar;
    public final androidx.recyclerview.widget.RecyclerView searchPlaceList;
    public final androidx.recyclerview.widget.RecyclerView searchResultList;
    public final android.widget.TextView tvTitle;

    public ActivityGoogleMapBinding(android.widget.LinearLayout rootView, android.widget.TextView btnCancel, android.widget.TextView btnSend, com.tz.android.businessline.widget.ELSearchBar elSearchBar, androidx.recyclerview.widget.RecyclerView searchPlaceList, androidx.recyclerview.widget.RecyclerView searchResultList, android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSend = btnSend;
        this.elSearchBar = elSearchBar;
        this.searchPlaceList = searchPlaceList;
        this.searchResultList = searchResultList;
        this.tvTitle = tvTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    public static ActivityGoogleMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGoogleMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. The add happens on the next line only when
        // attachToParent is true, and a null parent with true throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_google_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityGoogleMapBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException. findViewById
        // returns null for an absent id, so a missing child leaves its field null, with no check.
        return new ActivityGoogleMapBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.btn_cancel),
                (android.widget.TextView) root.findViewById(R.id.btn_send),
                (com.tz.android.businessline.widget.ELSearchBar) root.findViewById(R.id.el_search_bar),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.search_place_list),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.search_result_list),
                (android.widget.TextView) root.findViewById(R.id.tv_title));
    }
}
