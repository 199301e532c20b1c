/*
 * Holds typed references to the back button, list and title of activity_chat_members_list under a
 * ConstraintLayout root. inflate builds the layout, and bind finds each child by id and casts it;
 * an absent id leaves a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_chat_members_list (no generator here). */
public final class ChatMembersListBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final android.widget.ImageView btnBack;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvTitle;

    public ChatMembersListBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView btnBack, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatMembersListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to parent only when attachToParent is true, because the inflater itself
     * never attaches it. A null parent with true throws NullPointerException.
     */
    public static ChatMembersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_members_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ChatMembersListBinding bind(View root) {
        // The root must be a ConstraintLayout or the cast fails with ClassCastException.
        return new ChatMembersListBinding((androidx.constraintlayout.widget.ConstraintLayout) root,
                (android.widget.ImageView) root.findViewById(R.id.btn_back),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recycler_view),
                (android.widget.TextView) root.findViewById(R.id.tv_title));
    }
}
