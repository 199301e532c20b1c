package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A number blocked from the block list (call settings hub) is stored at the server and
// listed when the block list opens again.
// the block list travels encrypted in Base64, whose native codec has a stand-in shadow
@RunWith(RobolectricTestRunner.class)
public class BlockNumberSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aBlockedNumberIsListed() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        Screen.tap(tab.fragment.requireView().findViewById(R.id.call_setting));
        CallSettingActivity hub = SettingsTab.next(CallSettingActivity.class);
        SettingsTab.destroy(block(tab, hub, "4155550177"));
        assertTrue(tab.requests("/bussiness/filter/set").get(0).contains("\"blockNumberList\":[\""));

        Screen.tap(hub, R.id.block_call_setting);
        BlockNumberSettingActivity again = SettingsTab.next(BlockNumberSettingActivity.class);
        androidx.recyclerview.widget.RecyclerView list = again.findViewById(R.id.recycler_view);
        SignedInUser.pumpUntil(() -> {
            Screen.layOut(list.getRootView());   // the window at 480x800, as a phone draws it
            return list.getChildCount() == 1;
        });
        assertEquals("+1 (415) 555-0177", Screen.text(list.getChildAt(0)));
    }

    /** Opens the hub's block list, taps its add area and blocks the typed number in the dialog, until the server has the list; returns the block list. */
    public static BlockNumberSettingActivity block(SettingsTab tab, CallSettingActivity hub, String number) throws Exception {
        Screen.tap(hub, R.id.block_call_setting);
        BlockNumberSettingActivity block = SettingsTab.next(BlockNumberSettingActivity.class);
        Screen.tap(block, R.id.add_a_number_area);
        Dialog dialog = ShadowDialog.getLatestDialog();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the dialog window is laid out
        Screen.type(dialog.findViewById(R.id.edit_text), number);
        Screen.tap(dialog.findViewById(R.id.block_button));
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/filter/set").isEmpty());
        return block;
    }
}
