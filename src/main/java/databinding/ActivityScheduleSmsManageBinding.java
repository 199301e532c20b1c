/*
 * Holds typed references to the thirteen child views of activity_schedule_sms_manage plus its
 * FrameLayout root. inflate creates the layout and passes it to bind, which finds each child by
 * id, casts it, and hands them all to the constructor in parameter order; the constructor stores
 * them unchanged. Nothing is checked, so a caller meets a missing view as a null field rather than
 * as an error at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_schedule_sms_manage (no generator here). */
public final class ActivityScheduleSmsManageBinding implements ViewBinding {
    public final android.widget.FrameLayout rootView;
    public final android.widget.TextView tapHintView;
    public final android.widget.LinearLayout msgList;
    public final android.widget.TextView messageText;
    public final android.widget.LinearLayout sendTimeView;
    public final android.widget.TextView sendTimeText;
    public final android.widget.TextView createTimeText;
    public final android.widget.LinearLayout receiverContainer;
    public final android.widget.TextView sendNowButton;
    public final android.widget.TextView editButton;
    public final android.widget.TextView deleteButton;
    public final android.widget.FrameLayout guideLayer;
    public final android.widget.ImageView gb1Close;
    /**
     * Typed only as View, so bind passes it without a cast and any view type in the layout fits.
     */
    public final View pickerAnchor;

    /**
     * Arguments must come in exactly this order, because bind relies on position. Several
     * parameters share a type, so a swap still compiles but binds the wrong view.
     */
    public ActivityScheduleSmsManageBinding(android.widget.FrameLayout rootView, android.widget.TextView tapHintView, android.widget.LinearLayout msgList, android.widget.TextView messageText, android.widget.LinearLayout sendTimeView, android.widget.TextView sendTimeText, android.widget.TextView createTimeText, android.widget.LinearLayout receiverContainer, android.widget.TextView sendNowButton, android.widget.TextView editButton, android.widget.TextView deleteButton, android.widget.FrameLayout guideLayer, android.widget.ImageView gb1Close, View pickerAnchor) {
        this.rootView = rootView;
        this.tapHintView = tapHintView;
        this.msgList = msgList;
        this.messageText = messageText;
        this.sendTimeView = sendTimeView;
        this.sendTimeText = sendTimeText;
        this.createTimeText = createTimeText;
        this.receiverContainer = receiverContainer;
        this.sendNowButton = sendNowButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.guideLayer = guideLayer;
        this.gb1Close = gb1Close;
        this.pickerAnchor = pickerAnchor;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attach.
     */
    public static ActivityScheduleSmsManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityScheduleSmsManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params based on parent.
        // The root is added only when attachToParent is true, and with a null parent that add
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_schedule_sms_manage, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityScheduleSmsManageBinding bind(View root) {
        // A root that is not a FrameLayout throws ClassCastException here. The last lookup has no
        // cast because its field is a plain View.
        return new ActivityScheduleSmsManageBinding((android.widget.FrameLayout) root,
                (android.widget.TextView) root.findViewById(R.id.tap_hint_view),
                (android.widget.LinearLayout) root.findViewById(R.id.msg_list),
                (android.widget.TextView) root.findViewById(R.id.message_text),
                (android.widget.LinearLayout) root.findViewById(R.id.send_time_view),
                (android.widget.TextView) root.findViewById(R.id.send_time_text),
                (android.widget.TextView) root.findViewById(R.id.create_time_text),
                (android.widget.LinearLayout) root.findViewById(R.id.receiver_container),
                (android.widget.TextView) root.findViewById(R.id.send_now_button),
                (android.widget.TextView) root.findViewById(R.id.edit_button),
                (android.widget.TextView) root.findViewById(R.id.delete_button),
                (android.widget.FrameLayout) root.findViewById(R.id.guide_layer),
                (android.widget.ImageView) root.findViewById(R.id.gb1_close),
                root.findViewById(R.id.picker_anchor));
    }
}
