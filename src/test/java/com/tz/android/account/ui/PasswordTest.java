/*
 * Opens UpdatePasswordActivity directly for a user made by SignedInUser.create and submits twice.
 * The first submit has a wrong current password and matching new ones, and the mismatch view must
 * appear. The second changes only the current password; success is marked by the activity
 * finishing and a logged resetNewPassword with a result of 1.
 */
package com.tz.android.account.ui;

import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Change the password when signed in (ForgotPasswordTest: reset a forgotten one).
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aSignedInUserChangesThePassword() throws Exception {
        SignedInUser user = SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        // Built without extras; SignedInUser.create has already set up the session the screen
        // uses.
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class,
                new Intent(app, UpdatePasswordActivity.class)).setup().get();

        // a wrong current password is refused inline (the new password's fields are PasswordEditTexts round an EditText)
        Screen.type(screen, R.id.et_current_password, "WrongOld1");
        // the current password is masked as the new ones are
        assertTrue(((TextView) Screen.shown(screen, R.id.et_current_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        Screen.type(screen.findViewById(R.id.et_new_password).findViewById(R.id.et_password), "Changed789");
        // Both new fields hold the same value, so the only error left is the current password.
        Screen.type(screen.findViewById(R.id.et_reenter_new_password).findViewById(R.id.et_password), "Changed789");
        Screen.tap(screen, R.id.tv_update_password);
        View mismatch = screen.findViewById(R.id.tv_old_password_not_match);
        // The refusal shows inline and the screen stays open.
        pumpUntil(() -> mismatch.getVisibility() == View.VISIBLE);
        Screen.shown(mismatch);

        // Only the current field is typed again; the new fields keep what was typed before.
        Screen.type(screen, R.id.et_current_password, "Passw0rd!");
        Screen.tap(screen, R.id.tv_update_password);
        // Finishing the screen is this flow's sign of success.
        pumpUntil(screen::isFinishing);
        assertTrue(user.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/user/resetNewPassword") && l.contains("\"Result\":1")));
    }
}
