/*
 * Checks that a value put into the server's client config reaches the settings tab. The flag is
 * set before Home starts, and the test then opens the third bottom-navigation item. It waits in
 * turn for the settings fragment, its auto-reply item and ConfigManager's fetched config, and
 * checks the server logged the GET. The port-in row is expected to be gone only after a pause and
 * resume, while the auto-reply row stays visible.
 */
package com.tz.android.businessline.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tz.android.businessline.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.setting.tasks.SettingFragment;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Home fetches the client config from the config gateway (served by the stand-in server),
// and its port-in flag (portInEntryState 2 = hide) takes the port-in row off the settings tab.
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theServersPortInFlagHidesThePortInRow() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        // Set before Home is built, so the first config fetch already returns 2.
        user.server.putClientConfig("portInEntryState", 2);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.POST_NOTIFICATIONS");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        BottomNavigationView nav = home.get().findViewById(R.id.bottom_navigation);
        // Menu index 2 is the settings tab; the tap goes to that item's own view in the navigation
        // bar.
        Screen.tap(nav.findViewById(nav.getMenu().getItem(2).getItemId()));
        SettingFragment settings = (SettingFragment) home.get().settingFragment;
        SignedInUser.pumpUntil(() -> settings.isVisible());
        SignedInUser.pumpUntil(() -> settings.getAutoReplyCallItem() != null && settings.getAutoReplyCallItem().getValue() != null);
        SignedInUser.pumpUntil(() -> ConfigManager.Companion.getINSTANCE().getServerConfig() != null
                && Integer.valueOf(2).equals(ConfigManager.Companion.getINSTANCE().getServerConfig().getPortInEntryState()));
        // Looks for a logged GET to /config/client carrying a cc parameter.
        assertTrue(user.server.logLines().stream().anyMatch(l -> l.startsWith("GET /config/client {cc=")));

        // the tab reads the flag when it shows again
        home.pause().resume();
        // getPortInItem may still be null, so the wait checks it before its visibility.
        SignedInUser.pumpUntil(() -> settings.getPortInItem() != null && settings.getPortInItem().getVisibility() == View.GONE);
        // Only the port-in row is hidden; the auto-reply row is unaffected.
        assertEquals(View.VISIBLE, settings.getAutoReplyCallItem().getVisibility());
    }
}
