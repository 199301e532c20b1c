/*
 * Opens the Home settings tab for a subscribed user and checks each view after scrolling it into
 * place. The checks cover a real expiry date, the call settings entry, both auto-reply values once
 * their two list requests are logged, and the copy-number button filling the clipboard.
 */
package app.setting.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.tz.android.businessline.setting.SettingsTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The settings tab of Home shows the plan's expiry, the entries of a subscribed user, the
// auto-reply states read from the server, and copies the own number.
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Runs once before the class's tests, so the one server serves every test in the class.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theSettingsTabShowsThePlanAndTheEntries() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        View root = tab.fragment.requireView();
        String expiry = Screen.text(Screen.scrolledTo(root.findViewById(R.id.tv_expire_date)));
        // A blank date or the expired text both fail, and the message argument shows the text that
        // was found.
        assertTrue(expiry, expiry.length() > 0 && !expiry.equals(tab.home.getString(R.string.expired)));
        Screen.shown(Screen.scrolledTo(root.findViewById(R.id.call_setting)));
        // the two reply states (calls, texts) are read from the server in the background
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/reply/msg/list").size() == 2);
        assertEquals("Off", Screen.text(Screen.scrolledTo(tab.fragment.getAutoReplyCallItem().findViewById(R.id.tv_val))));
        assertEquals("Off", Screen.text(Screen.scrolledTo(tab.fragment.getAutoReplyMessageItem().findViewById(R.id.tv_val))));

        Screen.tap(Screen.scrolledTo(root.findViewById(R.id.btn_copy_number)));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String number = Screen.text(Screen.scrolledTo(root.findViewById(R.id.tv_txt_3)));
        assertTrue(number.length() > 0);
        // The first clip item must equal the shown text exactly, formatting included.
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
