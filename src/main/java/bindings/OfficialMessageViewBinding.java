/*
 * Binds the official message screen's root and nine child views to typed fields. inflate builds
 * the tree and passes it to bind, which looks each id up with findViewById and casts the result to
 * the field's type. Unlike the bindings that check ids first, an absent id here leaves its field
 * null, while a view of the wrong class throws ClassCastException.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import me.easyline.call.text.R;

/** View binding of layout activity_official_message (no generator here). */
public final class OfficialMessageViewBinding implements ViewBinding {
    /**
     * rootView is the view passed to bind itself, not a looked-up child.
     */
    public final com.tz.android.businessline.widget.ELFrameLayout rootView;
    public final com.tz.android.businessline.widget.SettingItemView2 addContactSetting;
    public final com.tz.android.businessline.widget.SettingItemView2 autoReplySetting;
    public final android.widget.ImageView btnBack;
    public final com.tz.android.businessline.widget.SettingItemView2 businessHoursSetting;
    public final android.widget.ImageView conversationImg;
    public final android.widget.TextView conversationName;
    public final com.tz.android.businessline.widget.SettingItemView2 textSigSetting;
    public final android.widget.TextView tvTakeSurvey;
    public final com.tz.android.businessline.widget.SettingItemView2 voiceMailGreetingSetting;

    /**
     * Parameter order matches the lookup order in bind. Swapping two arguments of the same type,
     * such as two SettingItemView2 settings, would still compile but bind the wrong views.
     */
    public OfficialMessageViewBinding(com.tz.android.businessline.widget.ELFrameLayout rootView, com.tz.android.businessline.widget.SettingItemView2 addContactSetting, com.tz.android.businessline.widget.SettingItemView2 autoReplySetting, android.widget.ImageView btnBack, com.tz.android.businessline.widget.SettingItemView2 businessHoursSetting, android.widget.ImageView conversationImg, android.widget.TextView conversationName, com.tz.android.businessline.widget.SettingItemView2 textSigSetting, android.widget.TextView tvTakeSurvey, com.tz.android.businessline.widget.SettingItemView2 voiceMailGreetingSetting) {
        this.rootView = rootView;
        this.addContactSetting = addContactSetting;
        this.autoReplySetting = autoReplySetting;
        this.btnBack = btnBack;
        this.businessHoursSetting = businessHoursSetting;
        this.conversationImg = conversationImg;
        this.conversationName = conversationName;
        this.textSigSetting = textSigSetting;
        this.tvTakeSurvey = tvTakeSurvey;
        this.voiceMailGreetingSetting = voiceMailGreetingSetting;
    }

    @Override
    public com.tz.android.businessline.widget.ELFrameLayout getRoot() {
        return rootView;
    }

    public static OfficialMessageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OfficialMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets it supply layout params without adding the
        // view. addView attaches only when asked, so a null parent cannot be combined with
        // attachToParent true.
        View root = inflater.inflate(R.layout.activity_official_message, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static OfficialMessageViewBinding bind(View root) {
        // The root is cast to ELFrameLayout, so the view passed in must be the layout's own root.
        // findViewById then searches it and its descendants for each id.
        return new OfficialMessageViewBinding((com.tz.android.businessline.widget.ELFrameLayout) root,
                (com.tz.android.businessline.widget.SettingItemView2) root.findViewById(R.id.add_contact_setting),
                (com.tz.android.businessline.widget.SettingItemView2) root.findViewById(R.id.auto_reply_setting),
                (android.widget.ImageView) root.findViewById(R.id.btn_back),
                (com.tz.android.businessline.widget.SettingItemView2) root.findViewById(R.id.business_hours_setting),
                (android.widget.ImageView) root.findViewById(R.id.conversation_img),
                (android.widget.TextView) root.findViewById(R.id.conversation_name),
                (com.tz.android.businessline.widget.SettingItemView2) root.findViewById(R.id.text_sig_setting),
                (android.widget.TextView) root.findViewById(R.id.tvTakeSurvey),
                (com.tz.android.businessline.widget.SettingItemView2) root.findViewById(R.id.voice_mail_greeting_setting));
    }
}
