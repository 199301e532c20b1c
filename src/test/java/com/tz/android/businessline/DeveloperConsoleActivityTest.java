/*
 * Opens the developer console through the implicit action the settings tab sends, with a signed-in
 * user, and checks several of its parts. It checks the device and user ids it shows. It checks a
 * switch stored through Analytics, the IP list saved to PnLoginIpStore, and a button that starts
 * another screen. The number-mode boxes must act as a pair. Each check taps the real view after
 * scrolling to it, then reads the stored value rather than the view's look.
 */
package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.ui2.PnLoginIpStore;
import app.chat.util.Analytics;
import app.messaging.network.TpClientManager;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The developer console, opened by the implicit action the settings tab sends, shows the ids,
// stores its switches and IP lists, and its buttons open the test screens.
@RunWith(RobolectricTestRunner.class)
public class DeveloperConsoleActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void showsTheDeviceAndUserAndKeepsASwitch() throws Exception {
        SignedInUser user = SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        // SettingsNavClickListener case 0: context.startActivity(new Intent("DeveloperConsoleActivity"))
        Intent open = new Intent("DeveloperConsoleActivity");
        // Resolving the action through the package manager shows the manifest maps it to this
        // activity before the activity is built from it.
        ResolveInfo target = app.getPackageManager().resolveActivity(open, 0);
        assertEquals(DeveloperConsoleActivity.class.getName(), target.activityInfo.name);
        DeveloperConsoleActivity console = Robolectric.buildActivity(DeveloperConsoleActivity.class, open).setup().get();

        // The device id text must match the id TpClientManager reports, with the exact "deviceId :
        // " prefix.
        assertEquals("deviceId : " + TpClientManager.getInstance().getDeviceId(), Screen.text(console, R.id.tv_device_id));
        String info = Screen.text(console, R.id.base_info);
        // Passing info as the message prints the whole text if the user id is missing.
        assertTrue(info, info.contains("\"userId\":" + user.userId));

        // scrolledTo brings the switch into reach inside the console's scrolling layout before it
        // is tapped.
        View noLimit = Screen.scrolledTo(console.findViewById(R.id.no_limit_input));
        // Reading the stored value first makes the test independent of its starting state: one tap
        // must flip it and a second must flip it back.
        boolean before = Analytics.getBoolean("no_limit_input", false);
        Screen.tap(noLimit);
        assertEquals(!before, Analytics.getBoolean("no_limit_input", false));
        Screen.tap(noLimit);
        assertEquals(before, Analytics.getBoolean("no_limit_input", false));
        // Toggling the switch must not close the console.
        assertFalse(console.isFinishing());

        // the gray-test IP list is stored trimmed
        Screen.type(Screen.scrolledTo(console.findViewById(R.id.pn1_ip_list)), "172.16.5.3,\n172.16.5.4");
        // After saving, the second address must be a key without the newline and comma that
        // surrounded it in the typed text.
        Screen.tap(Screen.scrolledTo(console.findViewById(R.id.btn_save_pn1_cfg)));
        assertTrue(PnLoginIpStore.INSTANCE.loadIpList().containsKey("172.16.5.4"));
        // a button of the console opens its test screen
        ArrayList<View> found = new ArrayList<>();
        // Finds the button by its visible label; the first view with that text is tapped.
        console.getWindow().getDecorView().findViewsWithText(found, "Subscription expired screen", View.FIND_VIEWS_WITH_TEXT);
        Screen.tap(Screen.scrolledTo(found.get(0)));
        // Tapping that button must start the subscription-expired screen.
        assertEquals(com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // Of the two number-mode boxes, the one checked last stays checked and is the mode stored.
    @Test
    public void theNumberModeBoxCheckedLastStaysChecked() throws Exception {
        // A user is signed in as in the first test; none of its values are read here.
        SignedInUser.create(false);
        DeveloperConsoleActivity console = Robolectric.buildActivity(DeveloperConsoleActivity.class, new Intent("DeveloperConsoleActivity")).setup().get();
        CheckBox vanity = console.findViewById(R.id.test_local_as_vanity), tollFree = console.findViewById(R.id.test_local_as_toll_free);
        // Toll-free is tapped first and vanity second, so vanity is the box checked last.
        Screen.tap(Screen.scrolledTo(tollFree));
        Screen.tap(Screen.scrolledTo(vanity));
        assertTrue(Screen.shown(vanity).isChecked());
        assertFalse(Screen.shown(tollFree).isChecked());
        // The mode stored after vanity wins is 1; the 0 passed to getInt is only what a missing
        // value would read as.
        assertEquals(1, Analytics.getInt("setNumberFakeMode", 0));
    }
}
