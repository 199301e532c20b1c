/*
 * Walks the sign-in screen's forgotten-password flow: phone number, SMS code read from the server,
 * new password. Each step waits until the NavController is at the expected destination and that
 * destination's view is present. The server log must record a successful reset; then the old
 * password must show the error and the new one must sign the same user in.
 */
package com.tz.android.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.smsCode;

import android.app.Application;
import android.view.View;

import androidx.navigation.NavController;

import com.tz.lib.widget.TZUIVerificationCodeView;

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

// Reset a forgotten password from the sign-in screen (PasswordTest: change it when signed in).
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    /**
     * Gives 0 when there is no current destination, so the pumpUntil checks stay false instead of
     * throwing NullPointerException.
     */
    static int destination(LoginActivity a) {
        NavController nav = a.navHostFragment.getNavController();
        return nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
        SignedInUser user = SignedInUser.create(false);
        String phone = LoginActivityTest.appFormatPhone(user);
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = LoginActivityTest.signedOutLoginScreen(app);
        // Drops the leading "1" that appFormatPhone adds, leaving the digits the field takes.
        Screen.type(login, R.id.et_login_input_phone_number, phone.substring(1));
        Screen.tap(login, R.id.tv_forget_password);
        // Both conditions are awaited because findViewById returns null until the destination's
        // view is in the hierarchy.
        pumpUntil(() -> destination(login) == R.id.input_phone_number_dest && login.findViewById(R.id.btn_verify_phone_number) != null);

        // the number is carried over from the sign-in screen
        Screen.tap(login, R.id.btn_verify_phone_number);
        pumpUntil(() -> destination(login) == R.id.input_verification_code_dest && login.findViewById(R.id.verification_code_view) != null);
        ((TZUIVerificationCodeView) Screen.shown(login, R.id.verification_code_view)).setCode(smsCode(user.server, phone));
        Screen.tap(login, R.id.btn_confirm_verify);
        pumpUntil(() -> destination(login) == R.id.set_password_dest && login.findViewById(R.id.et_input_password) != null);

        // The password field is a compound view; the text goes into the EditText inside it, whose
        // id is et_password.
        Screen.type(login.findViewById(R.id.et_input_password).findViewById(R.id.et_password), "Renewed456");
        Screen.tap(login, R.id.tv_confirm_password);
        pumpUntil(() -> destination(login) == R.id.login_dest && login.findViewById(R.id.tv_sign_in) != null);
        // The log line must have the reset path, this phone number and a result of 1.
        assertTrue(user.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/user/resetPassword")
                && l.contains("phoneNum=" + phone) && l.contains("\"Result\":1")));

        // the new password signs in; the old one no longer does (the error shows)
        LoginActivityTest.signIn(login, phone, "Passw0rd!");
        // "Passw0rd!" is the old password here; the error view is fetched once and then awaited.
        View error = login.findViewById(R.id.tv_password_incorrect);
        pumpUntil(() -> error.getVisibility() == View.VISIBLE);
        Screen.shown(error);
        LoginActivityTest.signIn(login, phone, "Renewed456");
        // currentUser is still null after the failed attempt and is set only by the sign-in with
        // the new password.
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertEquals(user.userId, AccountHolder.currentUser.getUserId());
    }
}
