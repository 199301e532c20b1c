/*
 * Click handler for the notification settings screen. caseId 0 flips the e-mail notification
 * setting. It records the new state in Analytics under a key built from the current username,
 * putting the key when turned on and removing it when turned off. It then sends event 44 with a
 * "state" of "open" or "close" to both AnalyticsLogger and FacebookHelper. Any other caseId calls
 * onBackPressed.
 */
package app.setting.tasks;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.NotificationSettingActivity;

import java.util.HashMap;

import app.analytics.FacebookHelper;
import app.billing.CursorMapper;
import app.chat.util.Analytics;
import app.chat.util.AnalyticsLogger;
import app.hub.AccountHolder;

public final class NotificationEmailClickListener implements View.OnClickListener {
    // 0 toggles the e-mail notification, any other value goes back
    public final int caseId;
    public final NotificationSettingActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                NotificationSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The value is flipped first. Every later read sees the new state, so the branch
                // below and the event both describe the state after the click.
                settingActivity.getEmailNotification().setValue(true ^ settingActivity.getEmailNotification().getValue());
                if (settingActivity.getEmailNotification().getValue()) {
                    StringBuilder builder = new StringBuilder();
                    AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                    // With no current account, null is passed as the username.
                    Analytics.putValue(Boolean.TRUE, CursorMapper.appendBoth(builder, accountApi != null ? accountApi.getUsername() : null, "_EmailNotificationTurnOn"));
                } else {
                    StringBuilder builder = new StringBuilder();
                    AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                    // Here a missing account makes append write the text "null", so the removed
                    // key is "null_EmailNotificationTurnOn".
                    Analytics.removeValue(builder.append((String) (accountApi != null ? accountApi.getUsername() : null)).append("_EmailNotificationTurnOn").toString());
                }
                boolean value = settingActivity.getEmailNotification().getValue();
                Pair[] pairs = new Pair[1];
                String openState = "open";
                // Example: turning notifications on sends {"state": "open"}; turning them off
                // sends {"state": "close"}.
                pairs[0] = new Pair("state", value ? openState : "close");
                HashMap params = MapsKt.hashMapOf(pairs);
                // The same params map goes to both loggers, so they always receive the same state.
                AnalyticsLogger.logEvent(44, params, 12);
                FacebookHelper.sendEventByCode(44, params);
                return;
            }
            default: {
                NotificationSettingActivity settingActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.onBackPressed();
                return;
            }
        }
    }

    public NotificationEmailClickListener(NotificationSettingActivity notificationSettingActivity, int caseId) {
        this.caseId = caseId;
        this.activity = notificationSettingActivity;
    }
}
