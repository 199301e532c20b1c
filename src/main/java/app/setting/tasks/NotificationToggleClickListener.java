/*
 * Click handler for two notification toggles on the settings screen. caseId 0 flips the message
 * preview setting and any other value flips the alert sound. Each branch then stores the new
 * boolean in Analytics under a key built from the current username and a suffix of its own.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.NotificationSettingActivity;

import app.billing.CursorMapper;
import app.chat.util.Analytics;
import app.hub.AccountHolder;

public final class NotificationToggleClickListener implements View.OnClickListener {
    // 0 toggles the message preview, any other value the alert sound
    public final int caseId;
    public final NotificationSettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                NotificationSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Flipped before being read, so the stored value is the state after the click.
                // Example: preview was on, so the stored value is false.
                settingActivity.getShowMessagePreview().setValue(true ^ settingActivity.getShowMessagePreview().getValue());
                boolean value = settingActivity.getShowMessagePreview().getValue();
                StringBuilder builder = new StringBuilder();
                AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                // Unlike the e-mail toggle, the key is always put, with true or false, never
                // removed. A missing account passes null as the username.
                Analytics.putValue(value, CursorMapper.appendBoth(builder, accountApi != null ? accountApi.getUsername() : null, "_msg_preview"));
                return;
            }
            default: {
                NotificationSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Flipped before being read, in the same way as the preview toggle.
                settingActivity.getAlertSound().setValue(true ^ settingActivity.getAlertSound().getValue());
                boolean value = settingActivity.getAlertSound().getValue();
                StringBuilder builder = new StringBuilder();
                AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                Analytics.putValue(value, CursorMapper.appendBoth(builder, accountApi != null ? accountApi.getUsername() : null, "_MsgAlertSoundTurnOn"));
                return;
            }
        }
    }

    public NotificationToggleClickListener(NotificationSettingActivity notificationSettingActivity, int caseId) {
        this.caseId = caseId;
        this.activity = notificationSettingActivity;
    }
}
