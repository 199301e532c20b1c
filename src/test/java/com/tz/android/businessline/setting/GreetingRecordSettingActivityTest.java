package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 38: the auto attendant's greeting list (call settings hub -> auto attendant -> greeting)
// opens the recorder for a new greeting.
@RunWith(RobolectricTestRunner.class)
public class GreetingRecordSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theGreetingListOpensTheRecorder() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoAttendant().getValue()));
        AutoAttendantSettingActivity attendant = SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class);
        GreetingRecordSettingActivity greetings = SettingsTab.tap(attendant.findViewById(R.id.autoGreeting), GreetingRecordSettingActivity.class);
        SettingsTab.tap(greetings.findViewById(R.id.createNewItem), GreetingRecordEditActivity.class);
    }
}
