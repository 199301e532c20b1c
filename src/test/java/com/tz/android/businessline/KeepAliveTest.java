/*
 * Checks two things the process start sets going. CoreService must be among the started services
 * and, once built from that intent, must bind to itself. A watchdog must clear run-time state in
 * RtProperties only after the last activity is destroyed.
 */
package com.tz.android.businessline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tz.android.libcall.pstn.service.CoreService;

import java.time.Duration;

import me.syvovik.im.core.RtProperties;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// What the process start keeps running: CoreService, started from BLApplication's own
// looper thread, and the watchdog that resets the app's run-time state once no activity is alive.
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theStartStartsCoreServiceWhichBindsToItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] start = new Intent[1];
        // Drains started services until one whose component is CoreService; intents without a
        // component are skipped.
        SignedInUser.pumpUntil(() -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null && start[0] == null; i = shadowOf(app).getNextStartedService()) {
                if (i.getComponent() != null && CoreService.class.getName().equals(i.getComponent().getClassName())) start[0] = i;
            }
            return start[0] != null;
        });

        // Builds the service from the intent the app sent and runs create and startCommand before
        // binding.
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, start[0]).create().startCommand(0, 1);
        CoreService.LocalBinder binder = (CoreService.LocalBinder) service.get().onBind(start[0]);
        // The local binder has to hand back the very service instance it came from.
        assertSame(service.get(), binder.getService());
    }

    @Test
    public void theWatchdogResetsRunTimeStateOnlyWhenNoActivityIsAlive() throws Exception {
        // The guide serves as the live activity while the watchdog is checked.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        // Marker key whose presence shows whether run-time state was reset.
        RtProperties.INSTANCE.put("watchdog-test", true);
        // Advances main-looper time by three seconds with the guide alive; the marker must survive
        // that.
        idle(3000);
        assertTrue("kept while an activity is alive", RtProperties.INSTANCE.contains("watchdog-test"));

        // Destroying the guide leaves no live activity, and pumpUntil then waits for the marker to
        // be removed.
        guide.pause().stop().destroy();
        SignedInUser.pumpUntil(() -> !RtProperties.INSTANCE.contains("watchdog-test"));
        assertFalse(RtProperties.INSTANCE.contains("watchdog-test"));
    }

    private static void idle(long millis) {
        // idleFor runs the main-looper tasks due within the given time, advancing the looper's
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
