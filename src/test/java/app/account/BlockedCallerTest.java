package app.account;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.pstn.SecondPhone;
import com.tz.android.businessline.setting.BlockNumberSettingActivityTest;
import com.tz.android.businessline.setting.CallSettingActivity;
import com.tz.android.businessline.setting.SettingsTab;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.server.StandInServer;

// The block list is applied to calls; a call from a number blocked on the block-list screen
// does not ring the user, and the caller's call fails.
@RunWith(RobolectricTestRunner.class)
public class BlockedCallerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aCallFromABlockedNumberDoesNotRing() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        SecondPhone caller = SecondPhone.create(tab.user.server);
        Screen.tap(tab.fragment.requireView().findViewById(R.id.call_setting));
        CallSettingActivity hub = SettingsTab.next(CallSettingActivity.class);
        BlockNumberSettingActivityTest.block(tab, hub, caller.businessNumber);
        caller.call(tab.user.businessNumber);
        assertTrue(caller.await(514).get("errorCode").getAsInt() != 0);
    }
}
