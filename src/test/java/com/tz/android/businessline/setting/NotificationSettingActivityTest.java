package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

// The alert sound and email switches of the notification settings (settings tab) are kept
// and shown when the screen opens again.
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server starts once for the whole class, before any test signs a user up against it.
        StandInServer.startFromSetting();
    }

    @Test
    public void theAlertSoundSwitchIsKept() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        NotificationSettingActivity screen = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        com.tz.android.businessline.widget.SettingItemView4 sound = Screen.scrolledTo(screen.findViewById(R.id.alert_sound));
        // The sound switch's starting value is read first, so the test holds whatever the default
        // is. It then expects the opposite value after one tap.
        boolean before = Screen.shown(sound).getValue();
        Screen.tap(sound);
        SettingsTab.back(screen);
        // This is a new activity instance built from the app's own intent, so its switch shows the
        // stored setting and not the tapped view.
        NotificationSettingActivity again = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        assertEquals(!before, Screen.<com.tz.android.businessline.widget.SettingItemView4>shown(Screen.scrolledTo(again.findViewById(R.id.alert_sound))).getValue());
        SettingsTab.back(again);

        // with an email set on the profile, the email switch turned on reads On when opened again
        ProfileSettingActivity profile = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        EmailSettingActivity email = SettingsTab.tap(profile.findViewById(R.id.profile_email_setting), EmailSettingActivity.class);
        Screen.type(email, R.id.value, "amy@example.com");
        Screen.tap(email, R.id.btn_save);
        // The test waits until the signed-in user's email matches the typed address. Only then
        // does it count as a profile with an email set.
        SignedInUser.pumpUntil(() -> "amy@example.com".equals(app.hub.AccountHolder.currentUser.getEmail()));
        // the note to verify the address is closed with its OK, which closes the email screen
        SignedInUser.pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive) != null);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive));
        // Per the comment above, tapping OK closes the email screen. The test waits for it to
        // finish before backing out of the profile.
        SignedInUser.pumpUntil(email::isFinishing);
        SettingsTab.back(profile);
        NotificationSettingActivity third = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        // The email switch is tapped once without reading it first. The check below expects true,
        // so it holds only if the switch was off when the address was set.
        Screen.tap(Screen.scrolledTo(third.findViewById(R.id.email_notification)));
        SettingsTab.back(third);
        NotificationSettingActivity fourth = tab.tap(R.id.notification_setting, NotificationSettingActivity.class);
        // The fourth instance is read through its accessor, again scrolled to and shown, and the
        // switch must read on.
        assertTrue(Screen.shown(Screen.scrolledTo(fourth.getEmailNotification())).getValue());
    }
}
