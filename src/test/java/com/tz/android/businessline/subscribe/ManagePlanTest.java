package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 12: a subscribed user opens the plan screen from settings, sees the plan, and ends it in the store.
@RunWith(RobolectricTestRunner.class)
public class ManagePlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void thePlanIsShownAndEndingItOpensTheStoresSubscriptions() throws Exception {
        SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        // the settings tab's starter (SettingFragment.startSubscriptionFlow -> SubscribeService.showPrompt)
        SubscriptionHelper.navigationHandler.showPrompt(Robolectric.buildActivity(SearchNumberActivity.class).get());
        Intent start = shadowOf(app).getNextStartedActivity();
        SubscriptionManageActivity screen = Robolectric.buildActivity(SubscriptionManageActivity.class, start).setup().get();
        String plan = EasyLineUserInfoKt.getProdNameStr(AccountHolder.currentUser);
        pumpUntil(() -> plan.equals(screen.binding.planName.getText().toString()));

        screen.binding.endPlan.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + app.getPackageName(), store.getDataString());
    }
}
