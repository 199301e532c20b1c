/*
 * Opens ChoosePhoneNumberActivity with only an areaCode extra, waits for the list it fetches
 * itself, and taps the first row. The intent that tap starts carries the PhoneNumber into
 * ConfirmPhoneNumberActivity, whose get-number button leads to SubscriptionV2Activity with the
 * same number. A fresh server query for area 731 then shows that this number is no longer offered.
 */
package com.tz.android.businessline.subscribe.phonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.await;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService2;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;
import java.util.List;
import me.syvovik.im.core.edgehttp.DtBaseModel;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A number tapped in the chooser is confirmed and locked for the user, who goes on to the plan screen.
@RunWith(RobolectricTestRunner.class)
public class ReserveNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aConfirmedNumberIsLockedAndLeadsToThePlans() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        // the chooser without a list fetches the numbers of its area code itself
        Intent choose = new Intent(app, ChoosePhoneNumberActivity.class).putExtra("areaCode", "731");
        ChoosePhoneNumberActivity chooser = Robolectric.buildActivity(ChoosePhoneNumberActivity.class, choose).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.rl_phone_number);
        // The fetch is asynchronous, so the test waits until the adapter is set and has at least
        // one number before touching a row.
        pumpUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        Screen.shown(rows);
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);

        // The confirm screen is taken right after the tap with no pumping, so the row tap starts
        // it synchronously.
        Intent confirm = shadowOf(app).getNextStartedActivity();
        // The chosen number is kept here so the plan screen's extra and the later free list can be
        // compared against it.
        PhoneNumber number = (PhoneNumber) confirm.getSerializableExtra("phoneNumber");
        ConfirmPhoneNumberActivity screen = Robolectric.buildActivity(ConfirmPhoneNumberActivity.class, confirm).setup().get();
        // The first free number of area 731 is shown formatted as "(731) 555-0100".
        assertEquals("(731) 555-0100", Screen.text(screen, R.id.tv_phone_number));
        Screen.shown(screen, R.id.tv_title);
        Screen.shown(screen, R.id.tv_desc);
        Screen.tap(screen, R.id.btn_get_phone_number);
        // The lock goes to the server first, so the plan screen is only awaited after the button
        // tap.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent plans = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscriptionV2Activity.class.getName(), plans.getComponent().getClassName());
        // The numbers are compared by their phoneNumber strings, not as objects.
        assertEquals(number.getPhoneNumber(), ((PhoneNumber) plans.getSerializableExtra("phoneNumber")).getPhoneNumber());
        // await blocks until ApiService2 hands callback c the server's current list of free
        // numbers for US area 731.
        DtBaseModel<List<PhoneNumber>> free = await(c -> ApiService2.INSTANCE.queryNumberList("US", "731", c));
        List<PhoneNumber> stillFree = free.getData();
        // The locked number must be missing from that list, so a single match fails the test.
        assertFalse(stillFree.stream().anyMatch(n -> n.getPhoneNumber().equals(number.getPhoneNumber())));
    }
}
