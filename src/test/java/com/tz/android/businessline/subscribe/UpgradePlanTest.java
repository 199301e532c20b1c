package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.account.AccountService;
import app.hub.AccountHolder;
import billing.BillingException;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import subscribe.OrderRoutineListener;
import subscribe.PurchaseDialogClickListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.billing.ShadowPlayStore;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 13: a subscribed user's upgrade screen (what the plan screen's Upgrade opens, job 12) offers the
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
        ShadowPlayStore.sell("premium_monthly", "P1M", 29_990_000L);
        ShadowPlayStore.sell("premium_yearly", "P1Y", 299_990_000L);
        SignedInUser user = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        SubscriptionUpgradeV2Activity.start(Robolectric.buildActivity(SearchNumberActivity.class).get(), 16);
        Intent start = shadowOf(app).getNextStartedActivity();
        SubscriptionUpgradeV2Activity screen = Robolectric.buildActivity(SubscriptionUpgradeV2Activity.class, start).setup().get();
        pumpUntil(() -> screen.binding.proArea.getChildCount() == 2 && screen.binding.upgradeButton.isEnabled());
        screen.binding.proArea.getChildAt(0).performClick();
        screen.binding.upgradeButton.performClick();
        String[] payload = new String[1];
        pumpUntil(() -> {
            user.server.logLines().stream().filter(l -> l.startsWith("order GP" + user.userId + "-")).findFirst().ifPresent(l -> payload[0] = l.split(" ")[1]);
            return payload[0] != null && OrdersDao.INSTANCE.qryOrderByPayload(payload[0]) != null
                    && screen.getBillingManager().getGpContext().getPendingPurchaseCallbacks().isEmpty();
        });
        assertEquals("created", user.server.orderState(payload[0]));
        refetchUser();
        assertEquals("bussiness_plan_999_1", AccountHolder.currentUser.getTeamInfo().getProductId());

        // a paid receipt, which only test code can give: the store's purchase, acknowledged, then delivered
        Order order = OrdersDao.INSTANCE.qryOrderByPayload(payload[0]);
        order.setPurchaseToken("token-" + payload[0]);
        order.setState(Order.State.CONFIRMED.getState());
        OrdersDao.INSTANCE.update(order);
        user.server.storePaid(order.getPurchaseToken(), "premium_monthly", 30);
        SkuDetails sku = (SkuDetails) screen.binding.proArea.getChildAt(0).getTag();
        BillingException pending = new BillingException();
        pending.setCallId("launchSubsOrderRoutine");
        pending.setSkuDetails(sku);
        pending.setPurchase(new Purchase("{\"productId\":\"premium_monthly\",\"purchaseToken\":\"" + order.getPurchaseToken()
                + "\",\"purchaseState\":1,\"acknowledged\":true}", ""));
        pending.setOrder(order);
        new PurchaseDialogClickListener(pending, screen, new OrderRoutineListener(screen, "SubscriptionExpiredV2", sku), 1).onClick(null);
        pumpUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        refetchUser();
        assertEquals("premium_monthly", AccountHolder.currentUser.getTeamInfo().getProductId());
    }

    private static void refetchUser() throws InterruptedException {
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
    }
}
