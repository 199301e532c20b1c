package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static standin.host.SignedInUser.pumpUntil;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import app.account.AccountService;
import app.billing.PlayOrderManager;
import app.hub.AccountHolder;
import billing.BillingException;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.host.SignedInUser;
import standin.server.StandInServer;
import subscribe.OrderRoutineListener;
import subscribe.PurchaseDialogClickListener;

// The order routine creates the order at the order server (the stand-in, through the billing
// server setting); an order left CONFIRMED in the orders database is delivered again by the retry
// handler. The order server delivers only a receipt the store holds as paid: unpaid, the order stays;
// once the test (as the store) marks it paid, the plan is granted and the order leaves the database.
@RunWith(RobolectricTestRunner.class)
public class ConfirmedOrderRedeliveryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aConfirmedOrderIsDeliveredOnceTheStoreHoldsItPaid() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        SubscriptionExpiredV2Activity screen = Robolectric.buildActivity(SubscriptionExpiredV2Activity.class).setup().get();
        // the store's listing of the plan (what querySkuDetails would hand over)
        SkuDetails sku = new SkuDetails("{\"productId\":\"bussiness_plan_year_9999_1\",\"type\":\"subs\",\"price\":\"$99.99\","
                + "\"price_amount_micros\":99990000,\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1Y\","
                + "\"title\":\"Basic yearly\",\"description\":\"\"}");
        OrderRoutineListener listener = new OrderRoutineListener(screen, "SubscriptionExpiredV2", sku);
        screen.getBillingManager().launchOrderRoutine(screen, sku, null, new PlayOrderManager.CreateOrderParams(), listener, null);
        String[] payload = new String[1];
        pumpUntil(() -> {
            for (String line : user.server.logLines()) {
                if (line.startsWith("order GP" + user.userId + "-") && line.endsWith(" created")) payload[0] = line.split(" ")[1];
            }
            return payload[0] != null && OrdersDao.INSTANCE.qryOrderByPayload(payload[0]) != null;
        });
        assertEquals(Order.State.CREATED.getState(), OrdersDao.INSTANCE.qryOrderByPayload(payload[0]).getState());

        // the store's purchase, acknowledged: the order is CONFIRMED with the purchase's token
        Order order = OrdersDao.INSTANCE.qryOrderByPayload(payload[0]);
        order.setPurchaseToken("token-" + payload[0]);
        order.setState(Order.State.CONFIRMED.getState());
        OrdersDao.INSTANCE.update(order);
        Purchase purchase = new Purchase("{\"productId\":\"bussiness_plan_year_9999_1\",\"purchaseToken\":\"" + order.getPurchaseToken()
                + "\",\"purchaseState\":1,\"acknowledged\":true}", "");

        redeliver(screen, listener, sku, purchase, payload[0]);
        pumpUntil(() -> user.server.logLines().stream().anyMatch(l -> l.contains("/dtpay/subscription/v2/deliver") && l.contains("\"orderStatus\":7")));
        assertEquals("created", user.server.orderState(payload[0]));
        assertEquals(Order.State.CONFIRMED.getState(), OrdersDao.INSTANCE.qryOrderByPayload(payload[0]).getState());

        user.server.storePaid(order.getPurchaseToken(), "bussiness_plan_year_9999_1", 365);
        redeliver(screen, listener, sku, purchase, payload[0]);
        pumpUntil(() -> OrdersDao.INSTANCE.qryOrderByPayload(payload[0]) == null);
        assertEquals("delivered", user.server.orderState(payload[0]));
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertEquals("bussiness_plan_year_9999_1", AccountHolder.currentUser.getTeamInfo().getProductId());
    }

    /** The failure dialog's "try again" for an order whose delivery is pending (PurchaseDialogClickListener kind 1). */
    private static void redeliver(SubscriptionExpiredV2Activity screen, OrderRoutineListener listener, SkuDetails sku,
                                  Purchase purchase, String payload) {
        BillingException pending = new BillingException();
        pending.setCallId("launchSubsOrderRoutine");
        pending.setSkuDetails(sku);
        pending.setPurchase(purchase);
        pending.setOrder(OrdersDao.INSTANCE.qryOrderByPayload(payload));
        assertNotNull(pending.getOrder());
        new PurchaseDialogClickListener(pending, screen, listener, 1).onClick(null);
    }
}
