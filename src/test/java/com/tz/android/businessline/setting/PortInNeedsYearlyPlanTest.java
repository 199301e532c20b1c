/*
 * Signs a subscribed user up and lists that user's own plan in the store shadow as a one-month
 * period. It then opens the port-in notice from the settings tab. The notice must show its
 * not-yearly part and the upgrade label, and tapping its button must start the upgrade screen with
 * a fixed "from" extra.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static standin.host.SignedInUser.pumpUntil;

import android.view.View;
import android.widget.TextView;

import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.billing.ShadowPlayStore;
import standin.server.StandInServer;

// Porting in comes with a yearly plan. On a monthly plan (as the store lists it) the notice
// offers the upgrade instead of the form, and its button opens the upgrade screen.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStore.class)
public class PortInNeedsYearlyPlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aMonthlyPlanIsOfferedTheUpgrade() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        // This runs after SettingsTab.open because it reads the product id from the signed-in
        // user's team info. "P1M" is an ISO 8601 one-month period.
        ShadowPlayStore.sell(app.hub.AccountHolder.currentUser.getTeamInfo().getProductId(), "P1M", 19_990_000L);

        PortInNoticeActivity notice = tab.tap(R.id.port_in_setting, PortInNoticeActivity.class);
        // The notice settles its layout after the store answers, so the test pumps until the
        // not-yearly part is visible.
        pumpUntil(() -> notice.findViewById(R.id.not_annually_plan).getVisibility() == View.VISIBLE);
        // The yearly part is expected INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.annually_plan).getVisibility());
        assertEquals(notice.getString(R.string.upgrade_plan), ((TextView) notice.findViewById(R.id.tv_action_btn)).getText().toString());

        SubscriptionUpgradeV2Activity upgrade = SettingsTab.tap(notice.findViewById(R.id.tv_action_btn), SubscriptionUpgradeV2Activity.class);
        // If the extra is missing, getIntExtra returns the default 0, so a missing extra fails
        // this check as well as a wrong value.
        assertEquals(4353, upgrade.getIntent().getIntExtra("from", 0));
    }
}
