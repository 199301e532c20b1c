package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 35: forward calls. From the call settings hub: add a number to forward to, choose it, switch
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
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getForwardPhoneListNumber().getValue()));
        CallForwardSettingActivity forward = SettingsTab.tap(hub.getForwardPhoneListNumber(), CallForwardSettingActivity.class);

        CallForwardNumberEditActivity edit = SettingsTab.tap(forward.findViewById(R.id.create_new_area), CallForwardNumberEditActivity.class);
        ((EditText) edit.findViewById(R.id.number_edit_text)).setText("(415) 555-0199");
        TextView save = edit.findViewById(R.id.btn_save);
        SignedInUser.pumpUntil(save::isEnabled);
        save.performClick();
        SignedInUser.pumpUntil(edit::isFinishing);

        CallForwardSettingActivity again = SettingsTab.tap(hub.getForwardPhoneListNumber(), CallForwardSettingActivity.class);
        SignedInUser.pumpUntil(() -> again.getItems().size() == 1);
        assertEquals("14155550199", again.getItems().get(0).getPhoneNum());
        RecyclerView list = again.findViewById(R.id.my_recycler_view);
        SignedInUser.pumpUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/forward/forwardSetting").isEmpty());

        again.findViewById(R.id.forward_switch).performClick();
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/forward/switchSetting").isEmpty());
        assertTrue(tab.requests("/bussiness/forward/switchSetting").get(0).contains("forwardType=1"));

        CallSettingActivity hubAgain = tab.tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "On".equals(hubAgain.getForwardPhoneListNumber().getValue()));
    }
}
