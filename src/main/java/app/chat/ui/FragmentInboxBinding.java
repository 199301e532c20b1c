/*
 * Holds the views of the inbox fragment layout, found once by id so the fragment can reach them
 * without repeated lookups.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.tz.android.businessline.chat.InboxView;
import me.easyline.call.text.R;

/** View binding of fragment_inbox (no generator here). */
public final class FragmentInboxBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout; any other root type makes bind throw ClassCastException.
     */
    public final LinearLayout rootView;
    public final TextView numberText;
    public final TextView trialTip;
    public final ImageView btnDial;
    public final ImageView btnNewChat;
    public final FrameLayout connectingArea;
    /**
     * Each child field comes from findViewById with no check, so a view missing from the layout
     * leaves its field null.
     */
    public final InboxView contentView;

    private FragmentInboxBinding(LinearLayout rootView, TextView numberText, TextView trialTip, ImageView btnDial,
                                 ImageView btnNewChat, FrameLayout connectingArea, InboxView contentView) {
        this.rootView = rootView;
        this.numberText = numberText;
        this.trialTip = trialTip;
        this.btnDial = btnDial;
        this.btnNewChat = btnNewChat;
        this.connectingArea = connectingArea;
        this.contentView = contentView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent's layout params apply. attachToParent then
        // adds the root by hand, and parent must be non-null for that.
        View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The same lookup also serves a root that was inflated elsewhere.
     */
    public static FragmentInboxBinding bind(View root) {
        return new FragmentInboxBinding((LinearLayout) root, root.findViewById(R.id.number_text),
                root.findViewById(R.id.trial_tip), root.findViewById(R.id.btn_dial), root.findViewById(R.id.btn_new_chat),
                root.findViewById(R.id.connecting_area), root.findViewById(R.id.content_view));
    }
}
