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

import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 55: business insights, opened from the settings tab, fetches the statistics and shows the
// period they cover.
@RunWith(RobolectricTestRunner.class)
public class BusinessInsightsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void insightsShowThePeriodOfTheStatistics() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        BusinessInsightsActivity insights = tab.tap(R.id.business_insights_setting, BusinessInsightsActivity.class);
        TextView date = insights.findViewById(R.id.tv_date);
        SignedInUser.pumpUntil(() -> date.getText().toString().contains(" - "));
    }
}
