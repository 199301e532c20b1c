/*
 * Handles two clicks on VoiceMailSettingActivity: action 0 goes back, and any other value toggles
 * the call-announce switch and keeps the related switches consistent. The switch views are looked
 * up through findViewById on each check, so their current values drive every decision.
 */
package app.setting.tasks;

import android.view.View;

import com.tz.android.businessline.setting.VoiceMailSettingActivity;
import com.tz.android.businessline.widget.SettingItemView4;

import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;

public final class VoiceMailSwitchListener implements View.OnClickListener {
    public final int action;
    public final VoiceMailSettingActivity activity;

    public VoiceMailSwitchListener(VoiceMailSettingActivity voiceMailSettingActivity, int action) {
        this.action = action;
        this.activity = voiceMailSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
            default:
                // Call announce and forwarding to voice mail exclude each other; with both off, voice mail is turned off.
                SettingItemView4 settingItemView4 = (SettingItemView4) this.activity.findViewById(R.id.call_announce_switcher);
                settingItemView4.setValue(true ^ settingItemView4.getValue());
                // Turning call announce on forces forwarding off; turning it off leaves forwarding
                // as it is, so this listener never turns forwarding on.
                if (((SettingItemView4) this.activity.findViewById(R.id.call_announce_switcher)).getValue()) {
                    ((SettingItemView4) this.activity.findViewById(R.id.forward_to_voice_mail_switcher)).setValue(false);
                }
                if (((SettingItemView4) this.activity.findViewById(R.id.call_announce_switcher)).getValue() || ((SettingItemView4) this.activity.findViewById(R.id.forward_to_voice_mail_switcher)).getValue() || !((SettingItemView4) this.activity.findViewById(R.id.voice_mail_switcher)).getValue()) {
                    return;
                } else {
                    ((SettingItemView4) this.activity.findViewById(R.id.voice_mail_switcher)).performClick();
                    return;
                }
        }
    }
}
