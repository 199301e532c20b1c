/*
 * Looks up the chat screen's views by id once and keeps them in public final fields, with getRoot
 * returning the root LinearLayout.
 */
package com.tz.android.businessline.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of activity_chat (no generator here). The title and avatar fill two slots each. */
public final class ActivityChatBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView titleText;
    public final ImageView avatarView;
    public final ImageView avatar;
    public final ImageView arrowIcon;
    public final TextView menuButton;
    public final ImageView btnCall;
    public final RecyclerView messagesList;
    public final InputLayout inputLayout;

    private ActivityChatBinding(LinearLayout rootView, ImageView iconView, TextView titleView, ImageView avatarView,
                                ImageView arrowIcon, TextView menuButton, ImageView btnCall, RecyclerView messagesList,
                                InputLayout inputLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        // titleText is the same TextView object as titleView under a second name, so a change made
        // through either one shows in both.
        this.titleText = titleView;
        this.avatarView = avatarView;
        // Likewise, avatar and avatarView hold one and the same ImageView.
        this.avatar = avatarView;
        this.arrowIcon = arrowIcon;
        this.menuButton = menuButton;
        this.btnCall = btnCall;
        this.messagesList = messagesList;
        this.inputLayout = inputLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChatBinding bind(View root) {
        // The root must be a LinearLayout, or the cast throws. An id absent from the layout leaves
        // its field null, since the findViewById results are not checked. iconView is bound to the
        // btn_back id.
        return new ActivityChatBinding((LinearLayout) root, root.findViewById(R.id.btn_back),
                root.findViewById(R.id.title_view), root.findViewById(R.id.avatar_view),
                root.findViewById(R.id.arrow_icon), root.findViewById(R.id.menu_button),
                root.findViewById(R.id.btn_call), root.findViewById(R.id.messages_list),
                root.findViewById(R.id.input_layout));
    }
}
