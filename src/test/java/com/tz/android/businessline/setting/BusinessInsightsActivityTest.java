package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiService2;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Business insights, opened from the settings tab, fetches the statistics and shows the
// period they cover under its toolbar, the three charts, and the features in use by name.
@RunWith(RobolectricTestRunner.class)
public class BusinessInsightsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void insightsShowThePeriodChartsAndFeatures() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        // before any call or text, a chart's place says there is nothing to show
        BusinessInsightsActivity empty = SettingsRows.open(tab, R.id.business_insights_setting, BusinessInsightsActivity.class);
        View none = empty.findViewById(R.id.inc_calls).findViewById(R.id.tv_no_data);
        SignedInUser.pumpUntil(() -> none.getVisibility() == View.VISIBLE && empty.findViewById(R.id.inc_calls).findViewById(R.id.chart).getVisibility() == View.GONE);
        assertEquals(empty.getString(R.string.insights_no_data_i34), Screen.text(Screen.scrolledTo(none)));
        Screen.tap(empty, R.id.nav_back);
        // the app has reported an outgoing call of five minutes and a sent text
        long now = System.currentTimeMillis();
        SignedInUser.await(c -> ApiService2.INSTANCE.reportStatistics(now - 600_000, now - 300_000, tab.user.businessNumber, "4155550199", 2, c));
        SignedInUser.await(c -> ApiService2.INSTANCE.reportStatistics(now, now, tab.user.businessNumber, "4155550199", 4, c));
        BusinessInsightsActivity insights = SettingsRows.open(tab, R.id.business_insights_setting, BusinessInsightsActivity.class);
        TextView date = insights.findViewById(R.id.tv_date);
        SignedInUser.pumpUntil(() -> date.getText().toString().contains(" - "));
        int[] at = new int[2];
        Screen.shown(insights, R.id.toolbar).getLocationOnScreen(at);
        assertTrue("toolbar at y=" + at[1], at[1] < 100);
        Screen.text(date);
        for (int chart : new int[] {R.id.inc_calls, R.id.inc_call_duration, R.id.inc_texts}) {
            Screen.shown(Screen.scrolledTo(insights.findViewById(chart).findViewById(R.id.chart)));
            assertFalse(insights.findViewById(chart).findViewById(R.id.tv_no_data).isShown());   // its no-data line only without data
        }
        RecyclerView features = insights.findViewById(R.id.rv_feature);
        SignedInUser.pumpUntilLaidOut(features, () -> features.getChildCount() > 0);
        assertEquals(insights.getString(R.string.calling),
                Screen.text(Screen.scrolledTo(features.getChildAt(0)).findViewById(R.id.tv_title)));
        assertFalse(insights.findViewById(R.id.tv_no_feature).isShown());
    }
}
