package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.util.Analytics;
import app.messaging.network.TpClientManager;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 61: the developer console, opened by the implicit action the settings tab sends, shows the ids and
// stores its switches.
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
        ResolveInfo target = app.getPackageManager().resolveActivity(open, 0);
        assertEquals(DeveloperConsoleActivity.class.getName(), target.activityInfo.name);
        DeveloperConsoleActivity console = Robolectric.buildActivity(DeveloperConsoleActivity.class, open).setup().get();

        assertEquals("deviceId : " + TpClientManager.getInstance().getDeviceId(),
                ((TextView) console.findViewById(R.id.tv_device_id)).getText().toString());
        String info = ((TextView) console.findViewById(R.id.base_info)).getText().toString();
        assertTrue(info, info.contains("\"userId\":" + user.userId));

        CheckBox noLimit = console.findViewById(R.id.no_limit_input);
        boolean before = Analytics.getBoolean("no_limit_input", false);
        noLimit.performClick();
        assertEquals(!before, Analytics.getBoolean("no_limit_input", false));
        noLimit.performClick();
        assertEquals(before, Analytics.getBoolean("no_limit_input", false));
        assertFalse(console.isFinishing());
    }
}
