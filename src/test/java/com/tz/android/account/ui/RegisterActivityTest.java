/*
 * Drives sign-up through the real guide and registration screens under Robolectric, against a
 * server started once for the class. That server also supplies each SMS code and a log of requests
 * to check. openRegistration taps the guide's create-account button and builds the
 * RegisterActivity it starts. signUp then moves through the nav graph from the number page to the
 * code page to the password page, waiting with pumpUntil for each destination before acting on it.
 * freshNumber gives each test its own number, and because AccountHolder state is static and
 * shared, the two-account test logs out between sign-ups.
 */
package com.tz.android.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.smsCode;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.tz.android.businessline.GuideActivity;
import com.tz.lib.widget.TZUIVerificationCodeView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.account.AccountService;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import me.syvovik.app.im.datatype.DTLoginResponse;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Create an account from the guide: phone number, SMS code, password.
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Counter added into every freshNumber call, so two calls in the same microsecond still give
     * different numbers.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();
    /**
     * Set once before any test; used for smsCode lookups and for the request log checks.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startFromSetting();
    }

    /** A number of its own for each test: 415 73x xxxx. */
    static String freshNumber() {
        // Keeps the last five digits of microseconds plus 7919 per call: with microseconds
        // 123456789 and counter 1 the sum is 123464708, which gives 64708 and the number
        // 4157364708; %05d pads a remainder like 42 to 00042, keeping ten digits.
        return String.format("41573%05d", (int) ((System.nanoTime() / 1000 + NEXT.incrementAndGet() * 7919L) % 100000));
    }

    /** Guide "Create account", then the registration screen it starts. */
    static RegisterActivity openRegistration(Application app) throws Exception {
        // setup() takes the guide through create, start and resume, so its button can be tapped.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
        Screen.tap(guide, R.id.tv_guide_create_account);
        // (screens an earlier sign-up of the test opened are passed over)
        Intent[] next = new Intent[1];
        // Drains every started intent and skips any that is not RegisterActivity, so a leftover
        // start from an earlier sign-up in the same test is not taken for this one; the loop stops
        // at the first match.
        pumpUntil(() -> {
            for (Intent started; next[0] == null && (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (new ComponentName(app, RegisterActivity.class).equals(started.getComponent())) next[0] = started;
            }
            return next[0] != null;
        });
        // Builds the registration screen from the exact intent the guide sent, so whatever extras
        // it carries reach the activity.
        return Robolectric.buildActivity(RegisterActivity.class, next[0]).setup().get();
    }

    /**
     * Returns 0 while the nav controller has no destination yet, and 0 never equals the resource
     * ids the tests wait for.
     */
    static int destination(RegisterActivity a) {
        NavController nav = a.navHostFragment.getNavController();
        return nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    static void enterNumber(RegisterActivity a, String national) throws Exception {
        Screen.type(a, R.id.et_input_phone_number, national);
        Screen.tap(a, R.id.btn_verify_phone_number);
    }

    /** From the number page: the number, the code sent to it, the password "Secret123"; until the user info shows it set. */
    static void signUp(RegisterActivity register, String national) throws Exception {
        enterNumber(register, national);
        // The code page appears only after the number is accepted, so the SMS code is read from
        // the server only after this wait.
        pumpUntil(() -> destination(register) == R.id.input_verification_code_dest);
        // the code the server sent by SMS to the number as the app writes it: +1 and the 10 digits
        String code = smsCode(server, "1" + national);
        ((TZUIVerificationCodeView) Screen.shown(register, R.id.verification_code_view)).setCode(code);
        Screen.tap(register, R.id.btn_confirm_verify);
        pumpUntil(() -> destination(register) == R.id.set_password_dest);
        Screen.type(register, R.id.et_password, "Secret123");
        Screen.tap(register, R.id.tv_confirm_password);
        // Done only when the current user has password flag 1 and carries this number with the 1
        // prefix, so a user left from an earlier sign-up cannot satisfy it.
        pumpUntil(() -> AccountHolder.currentUser != null && AccountHolder.currentUser.getSetPwd() == 1
                && ("1" + national).equals(AccountHolder.currentUser.getPhoneNum()));
    }

    @Test
    public void aNewNumberIsVerifiedAndGetsAPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegisterActivity register = openRegistration(app);
        assertEquals(R.id.input_phone_number_dest, destination(register));
        String national = freshNumber();
        signUp(register, national);
        // The server log must hold the setPassword request for this number answered with Result 1.
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("/bussiness/user/setPassword") && l.contains("1" + national) && l.contains("\"Result\":1")));
    }

    @Test
    public void twoSignUpsOnOneDeviceAreTwoAccounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String first = freshNumber();
        signUp(openRegistration(app), first);
        // Saved before logging out, to compare with the second account and with the later sign-in.
        long firstUser = AccountHolder.currentUser.getUserId();
        // Logs out so the second registration starts without a signed-in user.
        AccountHolder.api.logout(); // what Settings -> Profile -> Log out runs (LogOutTest)

        // the first number, entered again, is answered as registered
        RegisterActivity again = openRegistration(app);
        enterNumber(again, first);
        // Waits for a showing dialog that has the title view of the app's dialog layout, so no
        // other dialog is mistaken for the registered-number prompt.
        pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_title) != null);
        Dialog registered = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.registered_number), Screen.text(registered.findViewById(R.id.tzui_dialog_tv_title)));
        // Closes the prompt with its negative button, leaving this activity on the number page for
        // the next sign-up.
        Screen.tap(registered.findViewById(R.id.tzui_dialog_tv_negative));

        // another number makes an account of its own; the first number still signs in to its account
        signUp(again, freshNumber());
        // A second sign-up on the same device must produce a different user id.
        assertNotEquals(firstUser, AccountHolder.currentUser.getUserId());
        AccountHolder.api.logout();
        // Signs in with the first number and the password set in its sign-up; errCode 0 and the
        // first user id show the first account survives.
        DTLoginResponse login = SignedInUser.await(c -> AccountService.INSTANCE.loginByPhoneNumber(app, "1" + first, "Secret123", c));
        assertEquals(0, login.errCode);
        assertEquals(firstUser, login.userId);
        // The cached current user must switch back to the first account after the sign-in.
        pumpUntil(() -> AccountHolder.currentUser != null && AccountHolder.currentUser.getUserId() == firstUser);
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegisterActivity register = openRegistration(app);
        String national = freshNumber();
        enterNumber(register, national);
        pumpUntil(() -> destination(register) == R.id.input_verification_code_dest);
        String code = smsCode(server, "1" + national);
        // Picks a code that cannot match: 0000, unless the sent code is 0000, in which case 1111.
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((TZUIVerificationCodeView) Screen.shown(register, R.id.verification_code_view)).setCode(wrong);
        Screen.tap(register, R.id.btn_confirm_verify);
        TextView error = register.findViewById(R.id.tv_error_desc);
        // The error text becoming visible is the sign that the code was refused; the destination
        // check after it confirms the screen stayed on the code page.
        pumpUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(register.getString(R.string.vf_code_error_desc), Screen.text(error));
        assertEquals(R.id.input_verification_code_dest, destination(register));
    }
}
