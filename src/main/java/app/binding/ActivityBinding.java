/*
 * Gives typed access to the views of the activity_create_chat layout. inflate builds the layout
 * and hands the new root to bind, and bind can also be called on a root that already exists. bind
 * looks up each child view by id once and passes them all to the constructor, which stores them in
 * public final fields. Callers then read views from this object instead of searching the tree
 * again. getRoot returns the inflated root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_create_chat (no generator here). */
public final class ActivityBinding implements ViewBinding {
    /**
     * The layout root as passed to bind; getRoot returns this same view.
     */
    public final com.tz.android.businessline.widget.ELFrameLayout rootView;
    public final android.widget.TextView broadcastTip;
    public final android.widget.ImageView btnBack;
    public final android.widget.TextView btnBroadcast;
    public final androidx.recyclerview.widget.RecyclerView conversationMessagesList;
    public final android.widget.EditText etInput;
    public final com.tz.android.businessline.chat.InputLayout inputLayout;
    public final com.tz.android.businessline.widget.ELFrameLayout pageRoot;
    public final androidx.recyclerview.widget.RecyclerView searchResultList;
    public final com.tz.android.businessline.widget.ELConstraintLayout targetContainer;
    public final android.widget.ScrollView targetContainerScrollView;

    public ActivityBinding(com.tz.android.businessline.widget.ELFrameLayout rootView, android.widget.TextView broadcastTip, android.widget.ImageView btnBack, android.widget.TextView btnBroadcast, androidx.recyclerview.widget.RecyclerView conversationMessagesList, android.widget.EditText etInput, com.tz.android.businessline.chat.InputLayout inputLayout, com.tz.android.businessline.widget.ELFrameLayout pageRoot, androidx.recyclerview.widget.RecyclerView searchResultList, com.tz.android.businessline.widget.ELConstraintLayout targetContainer, android.widget.ScrollView targetContainerScrollView) {
        this.rootView = rootView;
        this.broadcastTip = broadcastTip;
        this.btnBack = btnBack;
        this.btnBroadcast = btnBroadcast;
        this.conversationMessagesList = conversationMessagesList;
        this.etInput = etInput;
        this.inputLayout = inputLayout;
        this.pageRoot = pageRoot;
        this.searchResultList = searchResultList;
        this.targetContainer = targetContainer;
        this.targetContainerScrollView = targetContainerScrollView;
    }

    @Override
    public com.tz.android.businessline.widget.ELFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and its layout_ attributes have no
     * parent to apply to.
     */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it is used only to build the root's layout params; attaching
        // happens on the next line.
        View root = inflater.inflate(R.layout.activity_create_chat, parent, false);
        // attachToParent true needs a non-null parent, or addView is called on null.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * root must be an ELFrameLayout or the cast fails; each child is found by id beneath root, and
     * an id not present in the tree leaves that field null.
     */
    public static ActivityBinding bind(View root) {
        return new ActivityBinding((com.tz.android.businessline.widget.ELFrameLayout) root,
                (android.widget.TextView) root.findViewById(R.id.broadcast_tip),
                (android.widget.ImageView) root.findViewById(R.id.btn_back),
                (android.widget.TextView) root.findViewById(R.id.btn_broadcast),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.conversation_messages_list),
                (android.widget.EditText) root.findViewById(R.id.et_input),
                (com.tz.android.businessline.chat.InputLayout) root.findViewById(R.id.input_layout),
                (com.tz.android.businessline.widget.ELFrameLayout) root.findViewById(R.id.page_root),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.search_result_list),
                (com.tz.android.businessline.widget.ELConstraintLayout) root.findViewById(R.id.target_container),
                (android.widget.ScrollView) root.findViewById(R.id.target_container_scroll_view));
    }
}
