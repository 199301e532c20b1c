/*
 * Runs the purchase path from the app start with ShadowPlayStore as the store. That store lists
 * the two sold subscriptions and never completes a payment. The test reserves a number, lets the
 * splash route to the plan screen, taps Buy and waits in createdOrder for the order to exist both
 * at the server and in the orders database. payAndDeliver then supplies the paid side by
 * confirming the order locally, marking its token paid at the server, and running a purchase
 * through the purchase dialog's click handler.
 */
package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.await;
import static standin.host.SignedInUser.pumpUntil;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.account.AccountService;
import app.api.ApiService2;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import billing.BillingException;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tz.android.businessline.SplashActivity;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.setting.EmailSettingActivity;
import java.util.List;
import me.easyline.call.text.R;
import me.syvovik.im.core.edgehttp.DtBaseModel;
import subscribe.BaseSubscriptionActivity;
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
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The start takes a user with a reserved number to the plan screen; Buy sends the chosen plan to
// the store, which takes no payment, so the order stays created and the user unpaid. With a paid receipt
// (test code only) the order is delivered: the success page, bind email, then the survey.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStore.class)
public class BuyPlanTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void buyEndsUnpaidAndAPaidReceiptLeadsToSuccessEmailAndSurvey() throws Exception {
        // Prices are in micros: 29,990,000 is $29.99 and 19,990,000 is $19.99. Two skus give the
        // two product rows waited for below.
        ShadowPlayStore.sell("premium_monthly", "P1M", 29_990_000L);
        ShadowPlayStore.sell("bussiness_plan_999_1", "P1M", 19_990_000L);
        SignedInUser user = SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        DtBaseModel<List<PhoneNumber>> free = await(c -> ApiService2.INSTANCE.queryNumberList("US", "512", c));
        // The first free number in area 512 is taken; the screens later show it as "(512)
        // 555-0100".
        PhoneNumber number = free.getData().get(0);
        // what the confirm screen does with the number it locked
        await(c -> ApiService2.INSTANCE.lockNumber(number.getCountryCode(), number.getPhoneNumber(), String.valueOf(number.getProviderId()), c));
        SubscriptionHelper.INSTANCE.savePhoneNumber(number);

        // Launched with the package's launch intent, as from the home screen. The splash starts
        // its next screen only after some waiting, hence the pump until an activity was started.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionV2Activity.class.getName(), start.getComponent().getClassName());

        // The intent the splash sent is built by hand, because Robolectric records started
        // activities without creating them.
        SubscriptionV2Activity screen = Robolectric.buildActivity(SubscriptionV2Activity.class, start).setup().get();
        pumpUntil(() -> screen.binding.getProductContainer().getChildCount() == 2);
        assertEquals("(512) 555-0100", Screen.text(screen.binding.getNowEasylineNumber()));
        assertEquals("Monthly Premium Plan", Screen.text(screen.binding.getProductContainer().getChildAt(0).findViewById(R.id.main_txt)));
        // The store never completes this purchase, so only a created order is left for
        // createdOrder to find.
        Screen.tap(screen.binding.getBuyButton());
        String payload = createdOrder(user, screen);
        // Clearing the cached user forces a fresh fetch, so hasSubscribed reads the server's state
        // after the purchase attempt and not a stale copy.
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        assertFalse(EasyLineUserInfoKt.hasSubscribed(AccountHolder.currentUser));

        // The sku is read from the first product row's tag, the same row whose title was checked
        // above.
        payAndDeliver(user, payload, screen, (SkuDetails) screen.binding.getProductContainer().getChildAt(0).getTag(R.id.sku_detail), "SubscriptionV2");
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Delivery finishes the plan screen as it starts the success page.
        assertTrue(screen.isFinishing());
        assertEquals("delivered", user.server.orderState(payload));

        SubscriptionSuccessActivity page = Robolectric.buildActivity(SubscriptionSuccessActivity.class, success).setup().get();
        assertEquals("(512) 555-0100", Screen.text(page, R.id.now_easyline_number));
        Screen.tap(page, R.id.tv_bind_email);
        // Each next screen is built from the intent the previous one started, so the chain follows
        // the app's own navigation.
        EmailSettingActivity email = Robolectric.buildActivity(EmailSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screen.type(email.getValueEditText(), "owner@example.com");
        Screen.tap(email.getSaveButton());
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(UserSurveyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the order that the screen's purchase created at the stand-in server; the store leaves it unpaid. */
    static String createdOrder(SignedInUser user, BaseSubscriptionActivity screen) throws InterruptedException {
        // A one-slot array, because the lambda can capture only effectively final locals yet must
        // hand the payload back out.
        String[] payload = new String[1];
        pumpUntil(() -> {
            // The matching log line starts with "order GP", this user's id and a dash; its second
            // space-separated word, which starts with GP, is taken as the payload.
            user.server.logLines().stream().filter(l -> l.startsWith("order GP" + user.userId + "-")).findFirst().ifPresent(l -> payload[0] = l.split(" ")[1]);
            // Also waiting for the local order row and an empty pending-callback list means the
            // buy flow has settled before the server state is checked.
            return payload[0] != null && OrdersDao.INSTANCE.qryOrderByPayload(payload[0]) != null
                    && screen.getBillingManager().getGpContext().getPendingPurchaseCallbacks().isEmpty();
        });
        assertEquals("created", user.server.orderState(payload[0]));
        return payload[0];
    }

    /** A paid receipt, which only test code can give: the store's purchase of the order, acknowledged, then delivered. */
    static void payAndDeliver(SignedInUser user, String payload, BaseSubscriptionActivity screen, SkuDetails sku, String from) throws Exception {
        // The order the buy flow left is marked confirmed, with a token built from its payload so
        // that each order gets its own token.
        Order order = OrdersDao.INSTANCE.qryOrderByPayload(payload);
        order.setPurchaseToken("token-" + payload);
        order.setState(Order.State.CONFIRMED.getState());
        OrdersDao.INSTANCE.update(order);
        // The server records the same token as paid for premium_monthly, so the delivery that
        // follows finds a paid receipt.
        user.server.storePaid(order.getPurchaseToken(), "premium_monthly", 30);
        // The exception carries the pending call for the dialog's listener: the call id, the sku,
        // an acknowledged purchase with that token, and the order.
        BillingException pending = new BillingException();
        pending.setCallId("launchSubsOrderRoutine");
        pending.setSkuDetails(sku);
        pending.setPurchase(new Purchase("{\"productId\":\"premium_monthly\",\"purchaseToken\":\"" + order.getPurchaseToken()
                + "\",\"purchaseState\":1,\"acknowledged\":true}", ""));
        pending.setOrder(order);
        // Calling onClick with no view runs the dialog button's action directly, without a dialog
        // being shown.
        new PurchaseDialogClickListener(pending, screen, new OrderRoutineListener(screen, from, sku), 1).onClick(null);
    }
}
