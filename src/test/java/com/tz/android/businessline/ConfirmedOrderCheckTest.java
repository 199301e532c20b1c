/*
 * Puts a subscription order already in CONFIRMED state into the orders database, then launches the
 * app through its launcher intent. It follows Splash to Home and waits for Home to show the
 * order-shipping error dialog. A signed-in user is created first so that Splash goes to Home.
 */
package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import ai.jaltavan.android.gpbilling.db.Order;
import ai.jaltavan.android.gpbilling.db.OrdersDao;
import app.dialog.AlertDialog2;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// An order paid in the store but never delivered stays CONFIRMED in the orders database; Home
// finds it on start and tells the user.
@RunWith(RobolectricTestRunner.class)
public class ConfirmedOrderCheckTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void homeReportsAnOrderLeftConfirmed() throws Exception {
        SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        Order order = new Order();
        order.setCreateTime(String.valueOf(System.currentTimeMillis()));
        order.setSkuType("subs");
        order.setSku("business_basic_monthly");
        // nanoTime makes the payload unique, so the lookup below finds this order and not one from
        // another test.
        order.setDeveloperPayload("order-" + System.nanoTime());
        order.setState(Order.State.CONFIRMED.getState());
        order.setPurchaseToken("token-1");
        OrdersDao.INSTANCE.insert(order);
        // Reads the order back by payload to confirm it was stored in CONFIRMED state before the
        // app starts.
        assertEquals(Order.State.CONFIRMED.getState(), OrdersDao.INSTANCE.qryOrderByPayload(order.getDeveloperPayload()).getState());

        // Starts Splash from the launcher intent, the way Android would open the app.
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Peeks without taking, so the intent is still queued for getNextStartedActivity below.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        String title = app.getString(R.string.order_shipping_error);
        // Matches on AlertDialog2 and its title, so no other dialog Home shows is taken for the
        // order warning.
        pumpUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog2 && d.isShowing() && title.equals(((AlertDialog2) d).title);
        });
    }
}
