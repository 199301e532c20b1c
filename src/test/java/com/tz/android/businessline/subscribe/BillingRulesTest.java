/*
 * Each test builds its inputs directly: store objects come from JSON strings and orders from plain
 * objects. Only the orders test writes to shared storage, the orders database, and it deletes its
 * row at the end.
 */
package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse;
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponseKt;
import app.billing.BillingContext;
import app.billing.BillingRegistry;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import subscribe.BaseSubscriptionActivity;
import subscribe.ExpireCountdownTask;

// The rules that buying, upgrading, renewing and order checks rest on: sku matching, the order server's delivered status, the order
// states kept in the orders database, the account filter on store purchases, and the expiry countdown text.
@RunWith(RobolectricTestRunner.class)
public class BillingRulesTest {

    /**
     * Builds a monthly subscription sku from the store's JSON form, with only the id varying;
     * 1000000 micros is the $1.00 price.
     */
    private static SkuDetails sku(String id) throws Exception {
        return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"price\":\"$1.00\",\"price_amount_micros\":1000000,"
                + "\"price_currency_code\":\"USD\",\"subscriptionPeriod\":\"P1M\"}");
    }

    @Test
    public void skuMatchingAndDeliveredStatus() throws Exception {
        List<SkuDetails> listed = Arrays.asList(sku("a_monthly"), sku("b_yearly"));
        assertEquals("b_yearly", BaseSubscriptionActivity.findSkuDetails("b_yearly", listed).getSku());
        // An id missing from the list gives null, not an exception.
        assertNull(BaseSubscriptionActivity.findSkuDetails("c", listed));
        // only status 8 is a delivery; 7 (delivery failed) and anything else are not
        assertTrue(DeliverSubsOrderResponseKt.isDeliverSuccess(new DeliverSubsOrderResponse(8)));
        assertFalse(DeliverSubsOrderResponseKt.isDeliverSuccess(new DeliverSubsOrderResponse(7)));
        assertFalse(DeliverSubsOrderResponseKt.isDeliverSuccess(null));
    }

    @Test
    public void orderStatesInTheOrdersDatabase() {
        Order order = new Order();
        order.setCreateTime(String.valueOf(System.currentTimeMillis()));
        order.setSkuType("subs");
        order.setSku("a_monthly");
        // The nanoTime suffix makes the payload unique to this run; the payload is the key that
        // the later lookup and the delete use.
        order.setDeveloperPayload("rules-" + System.nanoTime());
        order.setState(Order.State.CREATED.getState());
        OrdersDao.INSTANCE.insert(order);
        // A created order must not appear in the confirmed query.
        assertTrue(OrdersDao.INSTANCE.qryOrdersByState(Order.State.CONFIRMED).isEmpty());

        order.setPurchaseToken("token-rules");
        order.setState(Order.State.CONFIRMED.getState());
        OrdersDao.INSTANCE.update(order);
        List<Order> confirmed = OrdersDao.INSTANCE.qryOrdersByState(Order.State.CONFIRMED);
        // Exactly one confirmed row assumes the database holds no other confirmed order at this
        // point.
        assertEquals(1, confirmed.size());
        assertEquals("token-rules", confirmed.get(0).getPurchaseToken());

        OrdersDao.INSTANCE.delete(order.getDeveloperPayload());
        // After the delete, nothing is found by that payload.
        assertNull(OrdersDao.INSTANCE.qryOrderByPayload(order.getDeveloperPayload()));
    }

    @Test
    public void onlyThisAccountsStorePurchasesCount() throws Exception {
        String mine = BillingRegistry.INSTANCE.getProductDetailsListener().getApiKey();
        Purchase own = new Purchase("{\"productId\":\"a_monthly\",\"purchaseToken\":\"t1\",\"obfuscatedAccountId\":\"" + mine + "\"}", "");
        // The second purchase's account id is the api key with an "x" in front, so it differs by
        // one character and must be dropped; only the first purchase is kept.
        Purchase other = new Purchase("{\"productId\":\"a_monthly\",\"purchaseToken\":\"t2\",\"obfuscatedAccountId\":\"x" + mine + "\"}", "");
        assertEquals(Arrays.asList(own), BillingContext.Companion.filterPurchasesByAccount(Arrays.asList(own, other)));
    }

    @Test
    public void countdownText() {
        // hours:minutes:seconds:millis; whole days are left to the caller
        assertEquals("01:02:03:456", ExpireCountdownTask.Companion.formatDuration(3_723_456L));
        // 90,000,000 ms is 25 hours; the whole day is dropped and the one hour left prints as 01.
        assertEquals("01:00:00:000", ExpireCountdownTask.Companion.formatDuration(90_000_000L));
    }
}
