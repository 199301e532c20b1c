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

import com.tz.android.businessline.core.ELWebViewActivity;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 54: the alert sound switch of the notification settings (settings tab) is kept and shown
// when the screen opens again.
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
    }
}
