package com.tz.android.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A wrong password: in its own process, as a user who has not signed in on this device before
// (after a sign-in, the device's login state stays in the app's singletons).
@RunWith(RobolectricTestRunner.class)
public class LoginWrongPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        SignedInUser user = SignedInUser.create(false);
        String phone = LoginActivityTest.appFormatPhone(user);
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = LoginActivityTest.signedOutLoginScreen(app);
        View error = login.findViewById(R.id.tv_password_incorrect);
        assertEquals(View.INVISIBLE, error.getVisibility());
        LoginActivityTest.signIn(login, phone, "NotMyPassword");
        // the password shows masked while "Show password" is unticked
        assertTrue(Screen.<EditText>shown(login, R.id.et_password).getTransformationMethod() instanceof PasswordTransformationMethod);
        pumpUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(null, AccountHolder.currentUser);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        // a second wrong password offers the live-chat help button
        LoginActivityTest.signIn(login, phone, "NotMyPassword");
        pumpUntil(() -> login.findViewById(R.id.live_chat_float).getVisibility() == View.VISIBLE);
        Screen.shown(login, R.id.live_chat_icon);
        assertEquals(login.getString(R.string.live_chat_help), Screen.text(login, R.id.live_chat_text));
        assertTrue(Screen.shown(login, R.id.live_chat_float).isClickable());
    }
}
