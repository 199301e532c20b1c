package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import app.account.AccountService;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import app.util4.AppUtils;
import com.android.billingclient.api.SkuDetails;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.widget.ELProductShortItemView;
import me.easyline.call.text.R;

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

// A user whose plan ran out opens the renew screen; it offers the plans the server lists for the
// number (type 4) at the store's prices. Renewing creates the order at the order server and goes to the
// store, which takes no payment here: the order stays unpaid and the plan stays expired.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStore.class)
public class RenewExpiredPlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theRenewalOfferGoesToTheStoreAndStaysUnpaid() throws Exception {
        ShadowPlayStore.sell("bussiness_plan_999_1", "P1M", 19_990_000L);
        ShadowPlayStore.sell("bussiness_plan_year_9999_1", "P1Y", 199_990_000L);
        ShadowPlayStore.sell("premium_monthly", "P1M", 29_990_000L);
        ShadowPlayStore.sell("premium_yearly", "P1Y", 299_990_000L);
        SignedInUser user = SignedInUser.create(true);
        SignedInUser.await(c -> SubscriptionHelper.INSTANCE.getRenewInfoBlocking(c));   // the number's details, read while the plan ran
        user.server.grantSubscription(user.userId, user.businessNumber, "bussiness_plan_999_1", -2);
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        Application app = RuntimeEnvironment.getApplication();

        SubscriptionHelper.navigationHandler.showWelcome(Robolectric.buildActivity(SearchNumberActivity.class).get());
        Intent start = shadowOf(app).getNextStartedActivity();
        SubscriptionExpiredV2Activity screen = Robolectric.buildActivity(SubscriptionExpiredV2Activity.class, start).setup().get();
        pumpUntil(() -> screen.findViewById(R.id.ll_subscribe).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.product_1).getTag() instanceof SkuDetails);
        assertEquals(View.GONE, screen.findViewById(R.id.inc_error_info).getVisibility());
        // the expiry is read afresh after the plan changed: no countdown for a plan that ended
        pumpUntil(() -> screen.findViewById(R.id.now_remained_time).getVisibility() == View.GONE);
        // the Pro plans are offered (the server's type-4 list), the first one chosen
        ELProductShortItemView first = screen.findViewById(R.id.product_1);
        assertEquals("premium_monthly", ((SkuDetails) first.getTag()).getSku());
        assertEquals("$29.99", first.getMainTxt());
        assertTrue(first.isSelected());
        assertEquals("premium_yearly", ((SkuDetails) screen.findViewById(R.id.product_2).getTag()).getSku());
        assertEquals(View.GONE, screen.findViewById(R.id.product_3).getVisibility());
        assertEquals(AppUtils.INSTANCE.formatPhoneNumber(user.businessNumber, false), Screen.text(screen, R.id.now_easyline_number));
        Screen.shown(screen, R.id.nav_back);
        Screen.tap(screen, R.id.product_2);
        assertTrue(screen.findViewById(R.id.product_2).isSelected());
        Screen.tap(screen, R.id.product_1);
        assertEquals("Pay now", Screen.text(screen, R.id.center_txt));
        Screen.tap(screen, R.id.confirm_button);
        pumpUntil(() -> user.server.logLines().stream().anyMatch(l -> l.contains("/dtpay/subscription/v2/create") && l.contains("developerPayload")));
        String order = user.server.logLines().stream().filter(l -> l.startsWith("order GP" + user.userId + "-")).findFirst().get();
        assertTrue(order, order.contains(" of premium_monthly "));
        String payload = order.split(" ")[1];
        // the store's answer: nothing paid; the order is left created, nothing delivered
        pumpUntil(() -> OrdersDao.INSTANCE.qryOrderByPayload(payload) != null
                && screen.getBillingManager().getGpContext().getPendingPurchaseCallbacks().isEmpty());
        assertEquals(Order.State.CREATED.getState(), OrdersDao.INSTANCE.qryOrderByPayload(payload).getState());
        assertEquals("created", user.server.orderState(payload));
        assertFalse(screen.isFinishing());
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertTrue(EasyLineUserInfoKt.isSubscriptionExpired(AccountHolder.currentUser));
    }
}
