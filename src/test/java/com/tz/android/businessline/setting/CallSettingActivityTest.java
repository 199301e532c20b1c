/*
 * Opens the call settings hub for a user and checks that the forward row is visible and that
 * forwarding, business hours and auto attendant all read Off. It also checks that a forward status
 * request was sent. It then opens the forward, block and auto attendant screens from their rows in
 * turn, going back to the hub between them.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.easyline.call.text.R;
import standin.server.StandInServer;

// The call settings hub, opened from the settings tab, shows each row's state as the
// server holds it and opens the screens of its rows.
@RunWith(RobolectricTestRunner.class)
public class CallSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theHubShowsTheRowsOfAPlanAndOpensForwarding() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.callSettings();
        assertEquals(View.VISIBLE, hub.getForwardPhoneListNumber().getVisibility());
        assertEquals("Off", hub.getForwardPhoneListNumber().getValue());
        assertEquals("Off", hub.getBusinessHoursSettings().getValue());
        assertEquals("Off", hub.getAutoAttendant().getValue());
        assertFalse(tab.requests("/bussiness/forward/switch/status").isEmpty());

        CallForwardSettingActivity forward = SettingsTab.tap(hub.getForwardPhoneListNumber(), CallForwardSettingActivity.class);
        // The extra defaults to true here, so false can only come from the hub passing turnOn as
        // false while forwarding is Off.
        assertEquals(false, forward.getIntent().getBooleanExtra("turnOn", true));
        SettingsTab.back(forward);
        // Going back before each tap makes every screen open from the hub rather than from the
        // screen before it.
        SettingsTab.back(SettingsTab.tap(hub.findViewById(R.id.block_call_setting), BlockNumberSettingActivity.class));
        SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class);
    }
}
