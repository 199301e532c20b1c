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

// Jobs 58 and 59: the support center, from the settings tab, opens the FAQ page and the feedback form.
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
        SettingsTab.tap(support.findViewById(R.id.FAQ_setting), ELWebViewActivity.class);
        FeedbackActivity feedback = SettingsTab.tap(support.findViewById(R.id.email_feedback_setting), FeedbackActivity.class);
        assertFalse(feedback.isFinishing());
    }
}
