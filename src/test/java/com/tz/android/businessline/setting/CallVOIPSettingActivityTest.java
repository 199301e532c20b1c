/*
 * Builds the VoIP setting screen directly, passing the account's current isGuest flag as "status",
 * and taps its switch twice, confirming each time. Each round checks three things: the switch
 * shows the expected state, MMKV "local_info" holds voipStatus plus the user id as 1 or 0, and the
 * account's isGuest matches. The on helper reads the checked state of the row's ELSwitcherView.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import app.hub.AccountHolder;
import com.tz.android.businessline.widget.ELSwitcherView;
import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// In-app (VoIP) calling switched on and off on its setting screen, as call settings open it
// (ClickActionListener2 case 7: "status" = the current switch); the keypad then dials in-app or not.
@RunWith(RobolectricTestRunner.class)
public class CallVOIPSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theSwitchTurnsInAppCallingOnAndOff() throws Exception {
        SignedInUser.create(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallVOIPSettingActivity.class)
                .putExtra("status", AccountHolder.getCurrent().isGuest());
        CallVOIPSettingActivity screen = Robolectric.buildActivity(CallVOIPSettingActivity.class, intent).setup().get();
        SettingItemView4 switcher = screen.findViewById(R.id.voip_switcher);
        // The rounds expect the opposite state first and then the starting one, so the test works
        // from either state and ends where it began.
        boolean before = on(switcher);

        for (boolean expected : new boolean[] {!before, before}) {
            Screen.tap(switcher);
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The change is applied only through the confirmation dialog's positive button.
            Screen.tap(confirm.findViewById(R.id.tzui_dialog_tv_positive));
            // The switch reaches its new state only after the looper is pumped following the
            // confirmation.
            SignedInUser.pumpUntil(() -> on(switcher) == expected);
            // kept in the account's store, so it holds at the next start
            assertEquals(expected ? 1 : 0, com.tencent.mmkv.MMKV.mmkvWithID("local_info").decodeInt("voipStatus" + AccountHolder.getCurrent().getUserId(), 0));
            // isGuest follows the switch: true while it is on, false while it is off.
            if (expected) {
                assertTrue(AccountHolder.getCurrent().isGuest());
            } else {
                assertFalse(AccountHolder.getCurrent().isGuest());
            }
        }
    }

    /** Whether the row's switch shows on. */
    private static boolean on(SettingItemView4 row) {
        // Screen.shown also requires the switch to be visible before its checked state is read.
        return Screen.shown(row.<ELSwitcherView>findViewById(R.id.tv_val)).isChecked();
    }
}
