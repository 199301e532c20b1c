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

// Job 37: the auto attendant screen (call settings hub) shows the switch as the server's call menu
// holds it (off, no menus yet) and opens the menu list.
@RunWith(RobolectricTestRunner.class)
public class AutoAttendantSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theAttendantShowsTheServersMenuStateAndOpensTheMenus() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoAttendant().getValue()));
        AutoAttendantSettingActivity attendant = SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class);
        SettingItemView4 sw = attendant.findViewById(R.id.switchAutoAttendant);
        SignedInUser.pumpUntil(() -> !sw.getValue());
        SettingsTab.tap(attendant.findViewById(R.id.manageAttendant), CallMenuSettingActivity.class);
    }
}
