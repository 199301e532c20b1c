package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.account.AccountService;
import app.hub.AccountHolder;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 13: a subscribed user opens the upgrade screen (as the port-in notice does); the upgrade plans
// are asked of the store, which sells nothing here, so none is offered and the plan stays as it was.
@RunWith(RobolectricTestRunner.class)
public class UpgradePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void noUpgradeIsOfferedWithoutTheStore() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        String planBefore = AccountHolder.currentUser.getTeamInfo().getProductId();
        SubscriptionUpgradeV2Activity.start(Robolectric.buildActivity(SearchNumberActivity.class).get(), 4353);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(4353, start.getIntExtra("from", 0));
        SubscriptionUpgradeV2Activity screen = Robolectric.buildActivity(SubscriptionUpgradeV2Activity.class, start).setup().get();
        pumpUntil(() -> user.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/product/list")));
        pumpUntil(() -> screen.binding.progressView.getVisibility() == View.GONE);
        assertEquals(0, screen.binding.basicArea.getChildCount() + screen.binding.proArea.getChildCount());
        assertFalse(screen.binding.upgradeButton.isEnabled());

        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertEquals(planBefore, AccountHolder.currentUser.getTeamInfo().getProductId());
    }
}
