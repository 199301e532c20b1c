package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.tz.android.account.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 6: log out from the profile screen (Settings -> Profile -> Log out, confirmed) and land on sign-in.
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void logOutClearsTheUserAndOpensSignIn() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        ProfileSettingActivity profile = Robolectric.buildActivity(ProfileSettingActivity.class,
                new Intent(app, ProfileSettingActivity.class)).setup().get();
        profile.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("the confirm dialog shows", confirm != null && confirm.isShowing());
        // nothing happens before the user confirms
        assertTrue(AccountHolder.api.isLoggedIn());
        confirm.findViewById(R.id.tzui_dialog_tv_positive).performClick();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(AccountHolder.currentUser);
        assertFalse(AccountHolder.api.isLoggedIn());
    }
}
