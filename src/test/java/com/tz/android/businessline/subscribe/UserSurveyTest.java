package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService2;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import com.tz.android.businessline.HomeActivity;
import me.easyline.call.text.R;
import util.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The onboarding survey opens once for a user; the use type leads to the business types the server lists,
// then the needs page (Skip), the thanks page and, with Start now, Home.
@RunWith(RobolectricTestRunner.class)
public class UserSurveyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before either test, so both tests and every ApiService2 call share the one
        // server.
        StandInServer.startFromSetting();
    }

    @Test
    public void theSurveyShowsOnceAndLeadsFromUseTypeToBusinessTypes() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        // the email the plan's email page sets before it starts the survey
        SignedInUser.await(c -> ApiService2.INSTANCE.setEmail("owner@example.com", c));
        // Gives the in-memory account the same address the line above stored on the server.
        AccountHolder.currentUser.setEmail("owner@example.com");
        Application app = RuntimeEnvironment.getApplication();
        // The activity is built but never set up, and the started intent is read from the
        // application's shadow rather than from that activity.
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        // getNextStartedActivity removes the intent it returns, so later reads only see activities
        // started after this point.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(UserSurveyActivity.class.getName(), start.getComponent().getClassName());
        // The done flag is already stored when the survey is started, before any page is answered;
        // its key is the user id followed by "_UserSurvey_Done".
        assertTrue(PrefUtils.INSTANCE.isSet(user.userId + "_UserSurvey_Done"));

        // Replaying the captured intent keeps whatever extras showUserSurvey put on it, and setup
        // takes the activity through create, start and resume.
        UserSurveyActivity screen = Robolectric.buildActivity(UserSurveyActivity.class, start).setup().get();
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigation commits asynchronously, so each page change is awaited with pumpUntil instead
        // of being asserted right after a tap.
        pumpUntil(() -> current(host) instanceof SurveyUseTypeFragment);
        Screen.tap(current(host).requireView().findViewById(R.id.tv_continue));
        // Also waiting for getView keeps the next findViewById from running on a fragment that is
        // primary but not yet inflated.
        pumpUntil(() -> current(host) instanceof SurveyBusinessTypeFragment && current(host).getView() != null);
        RecyclerView types = current(host).requireView().findViewById(R.id.recycler_view);
        // The business types come from the server, so the adapter count is awaited before the
        // laid-out children are counted.
        pumpUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() >= 6);
        pumpUntil(() -> types.getChildCount() >= 6); // every chip laid out on the page
        // Index 1 is a layout child, not an adapter position; once at least six chips are laid out
        // it is the second type in the list.
        Screen.tap(types.getChildAt(1).findViewById(R.id.tv_content));
        Screen.tap(current(host).requireView().findViewById(R.id.tv_continue));
        pumpUntil(() -> current(host) instanceof SurveyUserNeedsFragment && current(host).getView() != null);
        Screen.tap(current(host).requireView().findViewById(R.id.tv_skip));
        pumpUntil(() -> current(host) instanceof SurveyThanksFragment && current(host).getView() != null);
        Screen.tap(current(host).requireView().findViewById(R.id.tv_start_now));
        // peek leaves the intent queued so the next line can take it and check its class.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a second start in the same session does not show it again
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Passes when nothing was started or when something other than the survey was started;
        // only a second UserSurveyActivity fails it.
        assertTrue(next == null || !UserSurveyActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void theSurveyIsLeftByTheCloseButtonOfItsPages() throws Exception {
        SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        UserSurveyActivity screen = Robolectric.buildActivity(UserSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        pumpUntil(() -> current(host) instanceof SurveyUseTypeFragment && current(host).getView() != null);
        // The label is read from the toolbar's right-menu text view, while the tap further down
        // goes to its enclosing frame.
        assertEquals("Close", Screen.text(current(host).requireView().findViewById(R.id.tzui_tv_toolbar_right_menu)));
        Screen.tap(current(host).requireView().findViewById(R.id.tv_continue));
        pumpUntil(() -> current(host) instanceof SurveyBusinessTypeFragment && current(host).getView() != null);
        assertEquals("Close", Screen.text(current(host).requireView().findViewById(R.id.tzui_tv_toolbar_right_menu)));
        Screen.tap(current(host).requireView().findViewById(R.id.tzui_fl_toolbar_right_menu));
        // Checked straight after the tap with no pumping, so Close has to finish the activity
        // synchronously.
        assertTrue(screen.isFinishing());
    }

    /**
     * getPrimaryNavigationFragment can be null before the first navigation; instanceof on null is
     * false, so the pumpUntil checks keep waiting instead of failing.
     */
    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
