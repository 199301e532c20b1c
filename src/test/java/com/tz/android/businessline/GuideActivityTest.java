/*
 * Starts the onboarding guide directly and taps each of its two buttons. Log in must start
 * LoginActivity straight away. Create account must register the device at the server and then
 * start RegisterActivity. The registration is counted by /bussiness/user/register requests in the
 * server log.
 */
package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import com.tz.android.account.ui.LoginActivity;
import com.tz.android.account.ui.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.server.StandInServer;

// The onboarding guide, as Splash starts it (AppService.startService -> CursorMapper.launchActivity),
// and its two buttons.
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Kept for the request-log counts in count().
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startFromSetting();
    }

    /**
     * setup() runs create, start and resume, so the guide's buttons can be tapped.
     */
    private static GuideActivity startGuide(Application app) {
        return Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
    }

    @Test
    public void logInOpensTheSignInScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = startGuide(app);
        // The started activity is read right after the tap, with no pumping, so Log in has to
        // start its screen without waiting on the server.
        Screen.tap(guide, R.id.tv_guide_login);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void createAccountRegistersTheDeviceAndOpensRegistration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = startGuide(app);
        // Counted before the tap, because the log is shared by every test in the class and may
        // already hold register requests.
        int registered = count("/bussiness/user/register");
        Screen.tap(guide, R.id.tv_guide_create_account);
        // Waits for the registration screen to start, since that comes only after the server has
        // answered.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The count has to grow past the earlier figure, so at least one new register request was
        // made.
        assertTrue("the device registered at the server", count("/bussiness/user/register") > registered);
    }

    /**
     * Counts only lines where the path is set off by spaces, so " /bussiness/user/register/x " or
     * a longer path sharing the prefix is not counted.
     */
    private static int count(String path) {
        int n = 0;
        for (String line : server.logLines()) {
            if (line.contains(" " + path + " ")) n++;
        }
        return n;
    }
}
