package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tz.android.businessline.core.ELWebViewActivity;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Jobs 58 and 59: the support center, from the settings tab, opens the FAQ page and the feedback form,
// which sends the typed feedback by email.
@RunWith(RobolectricTestRunner.class)
public class SupportCenterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theSupportCenterOpensFaqAndFeedback() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        SupportCenterActivity support = tab.tap(R.id.support_setting, SupportCenterActivity.class);
        for (int row : new int[] {R.id.FAQ_setting, R.id.email_feedback_setting, R.id.live_chat_setting}) {
            assertTrue(((TextView) support.findViewById(row).findViewById(R.id.tv_val_desc)).getText().length() > 0);
        }
        SettingsTab.back(SettingsTab.tap(support.findViewById(R.id.FAQ_setting), ELWebViewActivity.class));
        FeedbackActivity feedback = SettingsTab.tap(support.findViewById(R.id.email_feedback_setting), FeedbackActivity.class);
        assertFalse(feedback.isFinishing());

        // job 59: the typed feedback goes out as an email, through the chooser
        ((EditText) feedback.findViewById(R.id.et_feedback_input)).setText("Calls drop");
        ((android.widget.CheckBox) feedback.findViewById(R.id.cb_send_data)).setChecked(false);
        feedback.findViewById(R.id.tzui_fl_toolbar_right_menu).performClick();
        SignedInUser.pumpUntil(feedback::isSendingEmail);
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        android.content.Intent mail = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String body = mail.getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("App: EasyLine") && body.endsWith("Calls drop"));
    }
}
