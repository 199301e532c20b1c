/*
 * Sells two Premium products in the shadow store, signs in a subscribed user and builds the
 * upgrade screen from the intent its start method queues. After the second tab is chosen and its
 * first offer sent, the order is only created, so a fresh fetch of the user still shows the old
 * product. BuyPlanTest.payAndDeliver then supplies a paid receipt for the same offer; after that
 * the screen must finish with RESULT_OK and a new fetch must show premium_monthly. refetchUser
 * runs between the steps so each check reads the server's state at that point.
 */
package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.account.AccountService;
import app.hub.AccountHolder;
import com.android.billingclient.api.SkuDetails;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.billing.ShadowPlayStore;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A subscribed user's upgrade screen (what the plan screen's Upgrade opens) offers the
// Premium plans; Upgrade sends the chosen one to the store, which takes no payment, so the plan stays as
// it was. With a paid receipt (test code only) the upgrade is delivered and the screen closes with OK.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStore.class)
public class UpgradePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theUpgradeEndsUnpaidAndAPaidReceiptDeliversIt() throws Exception {
        // Prices are given in micros, as the billing library counts them: 29_990_000 is 29.99.
        ShadowPlayStore.sell("premium_monthly", "P1M", 29_990_000L);
        ShadowPlayStore.sell("premium_yearly", "P1Y", 299_990_000L);
        SignedInUser user = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionUpgradeV2Activity.start(Robolectric.buildActivity(SearchNumberActivity.class).get(), 16);
        Intent start = shadowOf(app).getNextStartedActivity();
        SubscriptionUpgradeV2Activity screen = Robolectric.buildActivity(SubscriptionUpgradeV2Activity.class, start).setup().get();
        // Taps wait until both Pro offers are in proArea and the upgrade button is enabled; a tap
        // made earlier could find no offer at child 0.
        pumpUntil(() -> screen.binding.proArea.getChildCount() == 2 && screen.binding.upgradeButton.isEnabled());
        Screen.tap(screen.binding.tabs.findViewById(me.easyline.call.text.R.id.tab_2));
        assertEquals(android.view.View.GONE, screen.binding.basicArea.getVisibility());
        // Child 0 is the first Pro offer; its SkuDetails tag is passed to payAndDeliver below, so
        // the paid receipt is for the product that was chosen here.
        Screen.tap(screen.binding.proArea.getChildAt(0));
        Screen.tap(screen.binding.upgradeButton);
        String payload = BuyPlanTest.createdOrder(user, screen);
        refetchUser();
        // The store took no payment, so the team's product is still the plan the user started
        // with.
        assertEquals("bussiness_plan_999_1", AccountHolder.currentUser.getTeamInfo().getProductId());

        BuyPlanTest.payAndDeliver(user, payload, screen, (SkuDetails) screen.binding.proArea.getChildAt(0).getTag(), "SubscriptionExpiredV2");
        pumpUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        refetchUser();
        assertEquals("premium_monthly", AccountHolder.currentUser.getTeamInfo().getProductId());
    }

    private static void refetchUser() throws InterruptedException {
        // The cached user is cleared first, so the wait ends only once the fetch has stored a new
        // user; with the old object left in place the wait would pass at once.
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
    }
}
