package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 36: a number blocked from the block list (call settings hub) is stored at the server and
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
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        BlockNumberSettingActivity block = SettingsTab.tap(hub.findViewById(R.id.block_call_setting), BlockNumberSettingActivity.class);
        block.findViewById(R.id.add_a_number_area).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("4155550177");
        dialog.findViewById(R.id.block_button).performClick();
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/filter/set").isEmpty());
        assertTrue(tab.requests("/bussiness/filter/set").get(0).contains("\"blockNumberList\":[\""));

        BlockNumberSettingActivity again = SettingsTab.tap(hub.findViewById(R.id.block_call_setting), BlockNumberSettingActivity.class);
        androidx.recyclerview.widget.RecyclerView list = again.findViewById(R.id.recycler_view);
        SignedInUser.pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
