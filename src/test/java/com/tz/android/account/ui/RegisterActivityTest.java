package com.tz.android.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.smsCode;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.tz.android.businessline.GuideActivity;
import com.tz.android.businessline.widget.NumberEditText;
import com.tz.android.businessline.widget.PasswordEditText;
import com.tz.lib.widget.TZUIVerificationCodeView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.server.StandInServer;

// Job 4: create an account from the guide: phone number, SMS code, password.
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final AtomicInteger NEXT = new AtomicInteger();
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.startFromSetting();
    }

    /** A number of its own for each test: 415 73x xxxx. */
    static String freshNumber() {
        return String.format("41573%05d", (int) ((System.nanoTime() / 1000 + NEXT.incrementAndGet() * 7919L) % 100000));
    }

    /** Guide "Create account", then the registration screen it starts. */
    static RegisterActivity openRegistration(Application app) throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(app, GuideActivity.class)).setup().get();
        guide.findViewById(R.id.tv_guide_create_account).performClick();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    static int destination(RegisterActivity a) {
        NavController nav = a.navHostFragment.getNavController();
        return nav.getCurrentDestination() == null ? 0 : nav.getCurrentDestination().getId();
    }

    static void enterNumber(RegisterActivity a, String national) throws Exception {
        ((NumberEditText) a.findViewById(R.id.et_input_phone_number)).setText(national);
        View next = a.findViewById(R.id.btn_verify_phone_number);
        assertTrue("next enabled for a 10-digit number", next.isEnabled());
        next.performClick();
    }

    @Test
    public void aNewNumberIsVerifiedAndGetsAPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegisterActivity register = openRegistration(app);
        assertEquals(R.id.input_phone_number_dest, destination(register));
        String national = freshNumber();
        enterNumber(register, national);
        pumpUntil(() -> destination(register) == R.id.input_verification_code_dest);

        // the code the server sent by SMS to the number as the app writes it: +1 and the 10 digits
        String code = smsCode(server, "1" + national);
        ((TZUIVerificationCodeView) register.findViewById(R.id.verification_code_view)).setCode(code);
        View confirm = register.findViewById(R.id.btn_confirm_verify);
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        pumpUntil(() -> destination(register) == R.id.set_password_dest);

        ((PasswordEditText) register.findViewById(R.id.et_input_password)).setText("Secret123");
        register.findViewById(R.id.tv_confirm_password).performClick();
        pumpUntil(() -> AccountHolder.currentUser != null && AccountHolder.currentUser.getSetPwd() == 1);
        assertEquals("1" + national, AccountHolder.currentUser.getPhoneNum());
        assertTrue(server.logLines().stream().anyMatch(l -> l.contains("/bussiness/user/setPassword") && l.contains("1" + national) && l.contains("\"Result\":1")));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegisterActivity register = openRegistration(app);
        String national = freshNumber();
        enterNumber(register, national);
        pumpUntil(() -> destination(register) == R.id.input_verification_code_dest);
        String code = smsCode(server, "1" + national);
        String wrong = code.equals("0000") ? "1111" : "0000";
        ((TZUIVerificationCodeView) register.findViewById(R.id.verification_code_view)).setCode(wrong);
        register.findViewById(R.id.btn_confirm_verify).performClick();
        TextView error = register.findViewById(R.id.tv_error_desc);
        pumpUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(register.getString(R.string.vf_code_error_desc), error.getText().toString());
        assertEquals(R.id.input_verification_code_dest, destination(register));
    }
}
