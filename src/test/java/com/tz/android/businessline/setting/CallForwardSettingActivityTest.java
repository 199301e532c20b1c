/*
 * Checks call forwarding from the call settings hub. A number is added on the edit screen, and the
 * forward screen, opened again, lists it. A tap on the row chooses it, and the switch turns
 * forwarding on. Each server step is checked against the requests that tab.requests records for
 * its path. openForward is used twice, because the first forward screen is destroyed once the
 * number is saved. The hub is destroyed only at the end, and a new one reads the state back from
 * the server.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Forward calls. From the call settings hub: add a number to forward to, choose it, switch
// forwarding on; the server keeps all three and the hub shows forwarding on when opened again.
@RunWith(RobolectricTestRunner.class)
public class CallForwardSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aForwardNumberIsAddedChosenAndSwitchedOn() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = SettingsRows.open(tab, R.id.call_setting, CallSettingActivity.class);
        // Forwarding starts Off, so the On read at the end comes only from this test.
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getForwardPhoneListNumber().getValue()));
        CallForwardSettingActivity forward = openForward(hub);

        Screen.tap(forward, R.id.create_new_area);
        CallForwardNumberEditActivity edit = SettingsTab.next(CallForwardNumberEditActivity.class);
        Screen.type(edit, R.id.number_edit_text, "(415) 555-0199");
        TextView save = edit.findViewById(R.id.btn_save);
        SignedInUser.pumpUntil(save::isEnabled);
        // A shorter, incomplete number must disable Save again even though a valid number was
        // typed before it.
        Screen.type(edit, R.id.number_edit_text, "(415) 555-01");
        // The button's state is read only once no dialog is showing.
        SignedInUser.pumpUntil(SettingsRows::noDialog);
        assertFalse(save.isEnabled());   // the shown text is no number, so the earlier one is not saved
        Screen.type(edit, R.id.number_edit_text, "(415) 555-0199");
        SignedInUser.pumpUntil(save::isEnabled);
        Screen.tap(save);
        SignedInUser.pumpUntil(edit::isFinishing);
        SettingsTab.destroy(edit);
        SettingsTab.destroy(forward);

        CallForwardSettingActivity again = openForward(hub);
        SignedInUser.pumpUntil(() -> again.getItems().size() == 1);
        // The number is kept as "14155550199", while the row shows it formatted as "(415)
        // 555-0199".
        assertEquals("14155550199", again.getItems().get(0).getPhoneNum());
        RecyclerView list = again.findViewById(R.id.my_recycler_view);
        SignedInUser.pumpUntilLaidOut(list, () -> list.getChildCount() == 1 && SettingsRows.noDialog());
        assertEquals("(415) 555-0199", Screen.text(list.getChildAt(0).findViewById(R.id.tv_name)));
        Screen.shown(list.getChildAt(0).findViewById(R.id.iv_edit));
        Screen.tap(list.getChildAt(0));
        // Tapping the row sends forwardSetting; the check mark is read only after that request and
        // any dialog have finished.
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/forward/forwardSetting").isEmpty() && SettingsRows.noDialog());
        Screen.shown(list.getChildAt(0).findViewById(R.id.iv_check));   // the chosen number is marked

        assertEquals(again.getString(R.string.forward_calls_to_numbers), Screen.text(again.findViewById(R.id.forward_switch).findViewById(R.id.tv_val_desc)));
        Screen.tap(again, R.id.forward_switch);
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/forward/switchSetting").isEmpty());
        // The switch request must carry forwardType=1.
        assertTrue(tab.requests("/bussiness/forward/switchSetting").get(0).contains("forwardType=1"));

        SignedInUser.pumpUntil(SettingsRows::noDialog);
        SettingsTab.destroy(again);
        SettingsTab.destroy(hub);
        CallSettingActivity hubAgain = SettingsRows.open(tab, R.id.call_setting, CallSettingActivity.class);
        // A new hub, built after the old one is destroyed, shows On only if the server kept the
        // switch.
        SignedInUser.pumpUntil(() -> "On".equals(hubAgain.getForwardPhoneListNumber().getValue()));
    }

    private static CallForwardSettingActivity openForward(CallSettingActivity hub) throws Exception {
        View row = hub.getForwardPhoneListNumber();
        // A row with no click listener, or a dialog still showing, would make the tap miss, so
        // both are waited for.
        SignedInUser.pumpUntil(() -> row.hasOnClickListeners() && SettingsRows.noDialog());
        Screen.tap(row);
        return SettingsTab.next(CallForwardSettingActivity.class);
    }
}
