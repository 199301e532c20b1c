/*
 * Lists a yearly product in the store shadow and grants the same product at the server. It
 * refetches the user so the app sees the plan, then walks the port-in notice and form from the
 * settings tab. The nine form fields are filled through fill. Submitting must open the received
 * page, close the form and leave a matching line in the server log.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;

import android.view.View;

import app.account.AccountService;
import app.hub.AccountHolder;
import com.tz.android.businessline.widget.ELFormInputItem;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.billing.ShadowPlayStore;
import standin.host.Screen;
import standin.server.StandInServer;

// A user on a yearly plan (the store lists the plan as yearly) taps "port in" on the settings
// tab, goes on from the notice, fills in the form; the request reaches the server and the received page opens.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayStore.class)
public class PortInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aYearlyPlanPortsANumberIn() throws Exception {
        // The product id and the ISO 8601 one-year period "P1Y" match the subscription granted
        // below. This lets the store and the server agree that the plan is yearly.
        ShadowPlayStore.sell("bussiness_plan_year_9999_1", "P1Y", 199_990_000L);
        SettingsTab tab = SettingsTab.open(true);
        tab.user.server.grantSubscription(tab.user.userId, tab.user.businessNumber, "bussiness_plan_year_9999_1", 365);
        // currentUser is cleared and the user info fetched again, so the app sees the subscription
        // granted after sign-up. The wait ends only when the fetch has filled the holder again.
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);

        PortInNoticeActivity notice = tab.tap(R.id.port_in_setting, PortInNoticeActivity.class);
        // The test pumps until the yearly part shows, because the notice decides its layout after
        // the store and account data arrive.
        pumpUntil(() -> notice.findViewById(R.id.annually_plan).getVisibility() == View.VISIBLE);
        Screen.shown(notice, R.id.annually_plan);
        assertEquals(View.INVISIBLE, notice.findViewById(R.id.not_annually_plan).getVisibility());
        assertEquals(notice.getString(R.string.subscription_continue), Screen.text(notice, R.id.tv_action_btn));

        PortInFormActivity form = SettingsTab.tap(notice.findViewById(R.id.tv_action_btn), PortInFormActivity.class);
        // Going on from the notice to the form finishes the notice.
        assertTrue(notice.isFinishing());
        fill(form, R.id.ev_phone_number, "2125550199");
        fill(form, R.id.ev_email, "owner@example.com");
        fill(form, R.id.ev_first_name, "Ada");
        fill(form, R.id.ev_last_name, "Lee");
        fill(form, R.id.ev_billing_address_house_number, "12");
        fill(form, R.id.ev_billing_address_street_name, "Main St");
        fill(form, R.id.ev_city, "Springfield");
        fill(form, R.id.ev_state_code, "IL");
        fill(form, R.id.ev_zip_code, "62701");
        // The submit button is checked as enabled only after every field is filled, and it is
        // scrolled to first.
        assertTrue(Screen.shown(Screen.scrolledTo(form.findViewById(R.id.tv_submit_btn))).isEnabled());
        SettingsTab.tap(form.findViewById(R.id.tv_submit_btn), PortInReceivedActivity.class);

        assertTrue(form.isFinishing());
        // The log line ties the request to both the typed number and this user's id, so a request
        // for another user does not satisfy it.
        assertTrue(tab.user.server.logLines().contains("port-in of 2125550199 for user " + tab.user.userId + " requested"));
    }

    /**
     * The form's fields are ELFormInputItem wrappers. Text is typed into each one's inner EditText
     * after scrolling to it.
     */
    private static void fill(PortInFormActivity form, int id, String text) {
        Screen.type(Screen.scrolledTo(((ELFormInputItem) form.findViewById(id)).getEditText()), text);
    }
}
