package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.core.ELWebViewActivity;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 54: the alert sound and email switches of the notification settings (settings tab) are kept
// and shown when the screen opens again.
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theAlertSoundSwitchIsKept() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        NotificationSettingActivity screen = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        boolean before = ((com.tz.android.businessline.widget.SettingItemView4) screen.findViewById(R.id.alert_sound)).getValue();
        screen.findViewById(R.id.alert_sound).performClick();
        SettingsTab.back(screen);
        NotificationSettingActivity again = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        assertEquals(!before, ((com.tz.android.businessline.widget.SettingItemView4) again.findViewById(R.id.alert_sound)).getValue());
        SettingsTab.back(again);

        // with an email set on the profile, the email switch turned on reads On when opened again
        ProfileSettingActivity profile = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        EmailSettingActivity email = SettingsTab.tap(profile.findViewById(R.id.profile_email_setting), EmailSettingActivity.class);
        ((android.widget.EditText) email.findViewById(R.id.value)).setText("amy@example.com");
        email.findViewById(R.id.btn_save).performClick();
        SignedInUser.pumpUntil(() -> "amy@example.com".equals(app.hub.AccountHolder.currentUser.getEmail()));
        // the note to verify the address is closed with its OK, which closes the email screen
        SignedInUser.pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive) != null);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive));
        SignedInUser.pumpUntil(email::isFinishing);
        SettingsTab.back(profile);
        NotificationSettingActivity third = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        third.findViewById(R.id.email_notification).performClick();
        SettingsTab.back(third);
        NotificationSettingActivity fourth = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        assertTrue(fourth.getEmailNotification().getValue());
    }
}
