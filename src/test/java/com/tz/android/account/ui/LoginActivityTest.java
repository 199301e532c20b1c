package com.tz.android.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import com.tz.android.businessline.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountService;
import app.api.ApiService2;
import app.config.UserSessionState;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Sign in with phone number and password on the sign-in screen that the guide's "Log in" opens.
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    /**
     * The user's number as the app's own screens send it ("1" + the 10 digits, NumberEditText.getACPhoneNumber):
     * a SignedInUser bound without the "1" is bound again in that form through the same app calls.
     */
    public static String appFormatPhone(SignedInUser user) throws Exception {
        if (user.phone.length() == 11) return user.phone;
        String phone = "1" + user.phone;
        SignedInUser.await(c -> ApiService2.INSTANCE.sendSmsCode(1, phone, 0, c));
        String code = SignedInUser.smsCode(user.server, phone);
        SignedInUser.await(c -> AccountService.INSTANCE.updatePhoneNumber(1, phone, code, c));
        return phone;
    }

    /** The sign-in screen as AccountService.showFragment starts it, after the app's log out. */
    static LoginActivity signedOutLoginScreen(Application app) {
        AccountHolder.api.logout();
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
    }

    public static void signIn(LoginActivity login, String phone, String password) {
        // the number as the user types it: the national 10 digits
        Screen.type(login, R.id.et_login_input_phone_number, phone.substring(phone.length() - 10));
        Screen.type(login, R.id.et_password, password);
        Screen.tap(login, R.id.tv_sign_in);
    }

    @Test
    public void aSubscribedUserSignsInAndReachesHome() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        String phone = appFormatPhone(user);
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = signedOutLoginScreen(app);
        assertEquals(null, AccountHolder.currentUser);
        signIn(login, phone, "Passw0rd!");
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.userId, AccountHolder.currentUser.getUserId());
        assertTrue(user.server.logLines().stream().anyMatch(l -> l.contains("/im/login") && l.contains("loginType=2")
                && l.contains("\"userId\":" + user.userId)));
        // the elrania id of the login answer is kept (push reports, the console, feedback read it)
        String elrania = UserSessionState.SessionHolder.instance.elraniaIdText;
        assertTrue(elrania, user.server.logLines().stream().anyMatch(l -> l.contains("/im/login") && l.contains("loginType=2")
                && l.contains("\"elraniaId\":" + elrania + ",")));
        // edge requests after the sign-in carry the user's id and login token
        String last = user.server.logLines().stream().filter(l -> l.contains("Authorization=")).reduce((a, b) -> b).get();
        assertTrue(last, last.contains("userId=" + user.userId + ",") && !last.matches(".*Authorization=(null)?[,}].*"));
    }
}
