/*
 * Checks deep link handling. The first test confirms that the manifest routes a demoapp link to
 * SplashActivity, that Splash starts Home, and that Home, built from that intent, opens Feedback.
 * The second calls AppService.canHandle directly: subscribe links are claimed and answered with
 * toasts that depend on the number, a chat path is claimed, and an unknown path or another scheme
 * is not. It also checks that none of these direct calls started an activity.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.SplashActivity;
import com.tz.android.businessline.setting.FeedbackActivity;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// A demoapp://app.example/page/... link opens the launcher screen, which keeps the URI;
// Home replays it on resume through AppService.canHandle.
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aFeedbackLinkKeptBySplashOpensFeedbackFromHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.create(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://app.example/page/feedback"));
        // Resolving through the package manager tests the manifest's intent filter, not just the
        // activity code.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent next = nextStarted(app);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is given the exact intent Splash started, so the link can only reach Feedback if
        // Splash passed the URI along.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
        Intent opened = nextStarted(app);
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void linksAreClaimedByPathAndSubscribeLinksCheckTheNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser user = SignedInUser.create(true);
        // A number that is not the user's is still claimed (true), yet answered with the
        // number_not_match toast.
        assertTrue(AppService.INSTANCE.canHandle(Uri.parse("demoapp://app.example/page/subscribe?number=2125550199")));
        SignedInUser.pumpUntil(() -> ShadowToast.getLatestToast() != null);
        // the app sets no custom toast view, so the message shows as a plain text toast
        assertEquals(app.getString(R.string.number_not_match), ShadowToast.getTextOfLatestToast());
        // the user's own number, as a link gives it (national digits): the plan it holds is already on
        assertTrue(AppService.INSTANCE.canHandle(Uri.parse("demoapp://app.example/page/subscribe?number=" + user.businessNumber.substring(1))));
        // The user's business number minus its first character is taken as the user's own number,
        // so the duplicate subscription tip is expected instead.
        SignedInUser.pumpUntil(() -> app.getString(R.string.duplicate_sub_tip).equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(AppService.INSTANCE.canHandle(Uri.parse("demoapp://app.example/page/chat?to=1")));
        assertFalse(AppService.INSTANCE.canHandle(Uri.parse("demoapp://app.example/page/unknown")));
        // The same host and path under https is refused, so only the demoapp scheme is claimed.
        assertFalse(AppService.INSTANCE.canHandle(Uri.parse("https://app.example/page/chat")));
        // Nothing is queued to start, so these canHandle calls answered with toasts alone.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /**
     * Waits until a start is queued, then consumes it, so the next call sees the start after this
     * one.
     */
    static Intent nextStarted(Application app) throws Exception {
        SignedInUser.pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
