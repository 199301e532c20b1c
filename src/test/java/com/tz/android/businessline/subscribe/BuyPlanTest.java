package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.await;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.account.AccountService;
import app.api.ApiService2;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import com.tz.android.businessline.SplashActivity;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import java.util.List;
import me.syvovik.im.core.edgehttp.DtBaseModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 11: the start takes a user with a reserved number to the plan screen; the purchase runs to the
// store, which is not on this device and sells nothing, so no plan is offered and the user stays unpaid.
@RunWith(RobolectricTestRunner.class)
public class BuyPlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void thePlanScreenGetsTheStoresAnswerAndNothingIsBought() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        DtBaseModel<List<PhoneNumber>> free = await(c -> ApiService2.INSTANCE.queryNumberList("US", "512", c));
        PhoneNumber number = free.getData().get(0);
        // what the confirm screen does with the number it locked (job 10)
        await(c -> ApiService2.INSTANCE.lockNumber(number.getCountryCode(), number.getPhoneNumber(), String.valueOf(number.getProviderId()), c));
        SubscriptionHelper.INSTANCE.savePhoneNumber(number);

        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionV2Activity.class.getName(), start.getComponent().getClassName());

        SubscriptionV2Activity screen = Robolectric.buildActivity(SubscriptionV2Activity.class, start).setup().get();
        assertEquals("(512) 555-0100", screen.binding.getNowEasylineNumber().getText().toString());
        pumpUntil(() -> screen.binding.getIncErrorInfo().getVisibility() == View.VISIBLE);
        assertEquals(0, screen.binding.getProductContainer().getChildCount());
        assertEquals(View.GONE, screen.binding.getLlSubscribe().getVisibility());

        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertFalse(EasyLineUserInfoKt.hasSubscribed(AccountHolder.currentUser));
    }
}
