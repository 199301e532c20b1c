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

import app.hub.SubscriptionHelper;
import me.easyline.call.text.R;
import util.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 18: the onboarding survey opens once for a user; the use type leads to the business types the server lists.
@RunWith(RobolectricTestRunner.class)
public class UserSurveyTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theSurveyShowsOnceAndLeadsFromUseTypeToBusinessTypes() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(UserSurveyActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(PrefUtils.INSTANCE.isSet(user.userId + "_UserSurvey_Done"));

        UserSurveyActivity screen = Robolectric.buildActivity(UserSurveyActivity.class, start).setup().get();
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        pumpUntil(() -> current(host) instanceof SurveyUseTypeFragment);
        current(host).requireView().findViewById(R.id.tv_continue).performClick();
        pumpUntil(() -> current(host) instanceof SurveyBusinessTypeFragment && current(host).getView() != null);
        RecyclerView types = current(host).requireView().findViewById(R.id.recycler_view);
        pumpUntil(() -> types.getAdapter() != null && types.getAdapter().getItemCount() >= 6);

        // a second start in the same session does not show it again
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !UserSurveyActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
