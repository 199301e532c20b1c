/*
 * Launches the app through its launcher intent under the manifest's application class, then
 * follows where SplashActivity sends each kind of user. A new device goes to the guide. A
 * signed-in user goes to Home and its permission prompts. A user who left the survey part way goes
 * back to that survey page. The methods run in name order because they share one process and its
 * static state: the first test needs a device with no user, and the later ones create users. The
 * survey tests drive UserSurveyActivity to the needs page, start Splash again, and read the page
 * it chooses from the navTo extra.
 */
package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService2;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import com.tz.android.businessline.subscribe.SearchNumberActivity;
import com.tz.android.businessline.subscribe.UserSurveyActivity;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;
import subscribe.SurveyUserType;

// The start as Android makes it: the manifest's BLApplication, then the launcher SplashActivity,
// against the stand-in server.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // one process: the new device first, then its sign-up
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aNewDeviceGoesFromSplashToTheGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The running application must be the manifest's BLApplication.
        assertTrue(app instanceof BLApplication);
        // The launcher intent is used so Splash starts as it would from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Peeks until something starts, then takes it with getNextStartedActivity for the check.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubscribedUserGoesFromSplashToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the signed-in user that makes Splash route to Home instead of the guide.
        SignedInUser.create(true);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home asks for notifications and contacts, each prompt saying what for, with its button
        // (resumed without Robolectric's visible(): it would add Home's window after the dialogs its onCreate
        // shows, so above them in the window list, where on a phone a dialog's window lies above its activity's)
        Robolectric.buildActivity(HomeActivity.class, home).create().start().postCreate(null).resume();
        // Runs the work the lifecycle calls posted, which brings up the first prompt.
        shadowOf(Looper.getMainLooper()).idle();
        // The notification prompt comes first, so it is the latest dialog here.
        Dialog notifications = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_notification_title), Screen.text(notifications.findViewById(R.id.oops)));
        Screen.shown(notifications.findViewById(R.id.confirm_button));
        // Skipping the notification prompt has to lead on to the contacts prompt.
        Screen.tap(notifications.findViewById(R.id.tv_skip));
        // Takes the last showing dialog in show order, because the skipped notification dialog is
        // still in the shown list.
        Dialog contacts = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).reduce((a, b) -> b).get();
        assertEquals(app.getString(R.string.permission_contact_title), Screen.text(contacts.findViewById(R.id.oops)));
        Screen.shown(contacts.findViewById(R.id.confirm_button));
    }

    @Test
    public void cASubscribedUserWhoLeftTheSurveyGetsItsNextPageAtLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.create(true);
        // Asks the navigation handler to open the survey from a SearchNumberActivity that is built
        // but not started; the survey is then built from the intent that call started.
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        UserSurveyActivity survey = Robolectric.buildActivity(UserSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Waits for the first page's options to be in the layout before tapping.
        pumpUntil(() -> survey.findViewById(R.id.other_type) != null);
        // Choosing the other type and continuing must lead to the needs page.
        Screen.tap(survey, R.id.other_type);
        Screen.tap(survey, R.id.tv_continue);
        pumpUntil(() -> survey.findViewById(R.id.needs_input) != null);
        // the user leaves on the needs page and opens the app again
        assertEquals(SurveyUserType.UserNeeds, surveyPageAtLaunch(app));
    }

    @Test
    public void dABusinessUserWhoLeftOnTheNeedsPageGetsItAgainAtLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.create(true);
        // Sets the email at the server and on the cached current user, so both agree before the
        // survey opens.
        SignedInUser.await(c -> ApiService2.INSTANCE.setEmail("owner@example.com", c));
        AccountHolder.currentUser.setEmail("owner@example.com");
        SubscriptionHelper.navigationHandler.showUserSurvey(Robolectric.buildActivity(SearchNumberActivity.class).get(), 0, false);
        UserSurveyActivity survey = Robolectric.buildActivity(UserSurveyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        pumpUntil(() -> survey.findViewById(R.id.business_type) != null);
        // Continue is tapped without choosing an option, relying on the first page's default
        // choice.
        Screen.tap(survey, R.id.tv_continue); // "For my business" is chosen at first
        // Waits until the business-type view is gone and the list is there, so the list used is
        // the next page's.
        pumpUntil(() -> survey.findViewById(R.id.recycler_view) != null && survey.findViewById(R.id.business_type) == null);
        RecyclerView types = survey.findViewById(R.id.recycler_view);
        // Waits until the list has laid out more than one row; row index 1 is then the second
        // entry.
        SignedInUser.pumpUntilLaidOut(types, () -> types.getChildCount() > 1);
        // Chooses the second entry before continuing to the needs page.
        Screen.tap(types.getChildAt(1).findViewById(R.id.tv_content));
        Screen.tap(survey, R.id.tv_continue);
        pumpUntil(() -> survey.findViewById(R.id.needs_input) != null);
        assertEquals(SurveyUserType.UserNeeds, surveyPageAtLaunch(app));
    }

    // The survey page Splash opens when the user opens the app again.
    private static Object surveyPageAtLaunch(Application app) throws Exception {
        // Starts Splash again the way the launcher would, as a returning user opening the app.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Splash must send the user back to the survey, not to Home.
        assertEquals(UserSurveyActivity.class.getName(), next.getComponent().getClassName());
        // Returned as Object and compared with the SurveyUserType constant through assertEquals.
        return next.getSerializableExtra("navTo");
    }
}
