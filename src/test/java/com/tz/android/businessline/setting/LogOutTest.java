package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.tz.android.account.ui.LoginActivity;
import com.tz.android.businessline.GuideActivity;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import app.hub.AccountHolder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import me.easyline.call.text.R;
import me.syvovik.im.core.RtProperties;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Log out from the profile screen (Settings -> Profile -> Log out, confirmed) and land on sign-in, even with
// a fetch of the user info under way; the app opened again goes to the guide.
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void logOutClearsTheUserAndOpensSignIn() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        // the user has left the app: with no screen open, it resets its run-time state (as a start signed in finds it)
        pumpUntil(() -> !RtProperties.INSTANCE.contains("getUserInfoFromServer_error"));
        ActivityController<ProfileSettingActivity> profileScreen = Robolectric.buildActivity(ProfileSettingActivity.class,
                new Intent(app, ProfileSettingActivity.class)).setup();
        ProfileSettingActivity profile = profileScreen.get();
        Screen.shown(profile, R.id.btn_logout);
        // Log out is tapped while the user info is being fetched (as Home and Profile refresh it): the server's
        // answer waits on its lock, held here, until the log out is done
        Job fetch;
        synchronized (StandInServer.startFromSetting()) {
            fetch = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.UNDISPATCHED,
                    (scope, c) -> AccountHolder.api.hasPermission((Continuation) c));
            Screen.tap(profile, R.id.btn_logout);
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue("the confirm dialog shows", confirm != null && confirm.isShowing());
            // nothing happens before the user confirms
            assertTrue(AccountHolder.api.isLoggedIn());
            shadowOf(Looper.getMainLooper()).idle(); // the dialog's window is laid out
            Screen.tap(confirm.findViewById(R.id.tzui_dialog_tv_positive));
        }
        pumpUntil(fetch::isCompleted); // the answer that came after the log out changed nothing
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(AccountHolder.currentUser);
        assertFalse(AccountHolder.api.isLoggedIn());

        // the user opens the app again: Splash leads to the guide as for a new device, without waiting out its time-out
        ActivityController<SplashActivity> splash = launchLeadsToTheGuide(app);
        // then leaves the guide and the app: with no screen alive, its run-time state is reset; the next launch, too,
        // leads to the guide at once
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        guide.pause().stop().destroy();
        splash.pause().stop().destroy();
        profileScreen.pause().stop().destroy();
        pumpUntil(() -> !RtProperties.INSTANCE.contains("setGuideLaunched_flag"));
        launchLeadsToTheGuide(app);
    }

    @Test
    public void logOutWhileHomesResumeLoginIsAnsweredLeadsToTheGuide() throws Exception {
        SignedInUser.create(true);
        SignedInUser.allowedHomePermissions();
        Application app = RuntimeEnvironment.getApplication();
        pumpUntil(() -> !RtProperties.INSTANCE.contains("getUserInfoFromServer_error"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .create().start().postCreate(null);
        // Profile is open and has loaded (its number-change chance answered) before the server's answers are held
        ActivityController<ProfileSettingActivity> profileScreen = Robolectric.buildActivity(ProfileSettingActivity.class,
                new Intent(app, ProfileSettingActivity.class)).setup();
        Screen.shown(profileScreen.get(), R.id.btn_logout);
        // Home's resume logs in again, then refreshes the user info, and at its end runs what waits for it (here, a marker)
        AtomicBoolean resumeDone = new AtomicBoolean();
        RtProperties.INSTANCE.put("liveChatService?.startLiveChat_called", (Runnable) () -> resumeDone.set(true));
        // on a slow network the answer to that login comes after the user has logged out
        synchronized (StandInServer.startFromSetting()) {
            home.resume();
            Screen.tap(profileScreen.get(), R.id.btn_logout);
            shadowOf(Looper.getMainLooper()).idle();
            Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive));
            assertFalse(AccountHolder.api.isLoggedIn());
        }
        pumpUntil(resumeDone::get);
        assertNull("the late answer brought no user back", AccountHolder.currentUser);
        // sign-in, opened by the log out, clears the task; the user leaves it: with no screen alive, the run-time state is reset
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        profileScreen.pause().stop().destroy();
        home.pause().stop().destroy();
        pumpUntil(() -> !RtProperties.INSTANCE.contains("setHomeLaunched_flag"));
        // the app opened again leads to the guide, not to the signed-out user's Home
        launchLeadsToTheGuide(app);
    }

    private static ActivityController<SplashActivity> launchLeadsToTheGuide(Application app) throws Exception {
        long opened = System.currentTimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - opened < SplashActivity.TIMEOUT);
        return splash;
    }
}
