/*
 * Starts the app from its launcher intent through SplashActivity and expects the next started
 * activity to be InputAreaCodeActivity, then types codes into its code view. The code "999" keeps
 * the user on that screen with a title naming two other codes and starts nothing. The code "628"
 * then opens ChoosePhoneNumberActivity, whose list is checked for its row count and for the area
 * code in the first row.
 */
package com.tz.android.businessline.subscribe.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.SplashActivity;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The start sends a signed-up user without a number to the area code screen; the user enters an area code and gets the free numbers of that area.
@RunWith(RobolectricTestRunner.class)
public class PickNumberByAreaCodeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void anAreaCodeListsItsFreeNumbers() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the splash gets the same intent a
        // launcher start would give it.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The splash picks where to go after asynchronous work, so the test waits for any recorded
        // start before taking it.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(InputAreaCodeActivity.class.getName(), start.getComponent().getClassName());
        InputAreaCodeActivity screen = Robolectric.buildActivity(InputAreaCodeActivity.class, start).setup().get();

        // With no digits typed yet, the submit button starts out disabled.
        assertFalse(screen.binding.submitButton.isEnabled());
        // a code that is no area code has no numbers: two nearby codes are offered instead
        // the boxes lie under the code view's transparent field, which takes the typing
        Screen.type(screen.binding.codeView.findViewById(R.id.et_transparent), "999");
        // The third box shows the last typed digit, which confirms the transparent field's input
        // reaches the boxes.
        assertEquals("9", ((TextView) screen.binding.codeView.findViewById(R.id.tv_inputbox3)).getText().toString());
        assertTrue(Screen.shown(screen.binding.codeView).getWidth() >= Screen.WIDTH / 2);
        Screen.tap(screen.binding.submitButton);
        pumpUntil(() -> screen.binding.titleText.getText().toString().startsWith("No numbers"));
        // Each \d{3} accepts any three digits, because the two suggested codes are chosen by the
        // server.
        assertTrue(Screen.text(screen.binding.titleText).matches("No numbers for this area code. Try \\d{3} or \\d{3}."));
        // A code without numbers must leave the user on this screen, so no activity may have been
        // started.
        assertNull(shadowOf(app).peekNextStartedActivity());

        Screen.type(screen.binding.codeView.findViewById(R.id.et_transparent), "628");
        // The third box now reads 8, the last digit of the new code.
        assertEquals("8", ((TextView) screen.binding.codeView.findViewById(R.id.tv_inputbox3)).getText().toString());
        Screen.tap(screen.binding.submitButton);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(ChoosePhoneNumberActivity.class.getName(), chooser.getComponent().getClassName());
        ChoosePhoneNumberActivity list = Robolectric.buildActivity(ChoosePhoneNumberActivity.class, chooser).setup().get();
        RecyclerView rows = Screen.shown(list, R.id.rl_phone_number);
        // The chooser lists exactly 20 free numbers for this area.
        assertEquals(20, rows.getAdapter().getItemCount());
        // The first row's number is formatted with the area code in parentheses, e.g. "(628) "
        // followed by the rest.
        assertTrue(Screen.text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_phone_number)).startsWith("(628) "));
    }
}
