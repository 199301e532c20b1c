/*
 * Fills in and submits the port-in form, confirms that the app stores the number as waiting, has
 * ApiService2 report a completed port-in for that number, then opens Home and expects the success
 * tip in a dialog. Each field is reached through Screen.scrolledTo so that it is on screen before
 * typing. Most fields are ELFormInputItem wrappers, and text is typed into their inner EditText.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import app.api.ApiService2;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.core.model.response.PortInStatusEnum;
import com.tz.android.businessline.setting.PortInFormActivity;
import com.tz.android.businessline.setting.PortInReceivedActivity;
import com.tz.android.businessline.widget.ELFormInputItem;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Once the carrier has answered a port-in, the next login checks its status and tells
// the user in a dialog.
@RunWith(RobolectricTestRunner.class)
public class PortInStatusTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aCompletedPortInIsToldAfterTheNextLogin() throws Exception {
        SignedInUser.create(true);
        PortInFormActivity form = Robolectric.buildActivity(PortInFormActivity.class).setup().get();
        type(form, R.id.ev_phone_number, "2125550177");
        type(form, R.id.ev_email, "ann@mail.example");
        type(form, R.id.ev_first_name, "Ann");
        type(form, R.id.ev_last_name, "Lee");
        type(form, R.id.ev_billing_address_house_number, "12");
        type(form, R.id.ev_billing_address_street_name, "Main St");
        type(form, R.id.ev_city, "Springfield");
        type(form, R.id.ev_state_code, "IL");
        type(form, R.id.ev_zip_code, "62701");
        type(form, R.id.ev_country_name, "United States");
        // This field is typed into directly rather than through type(), which casts to
        // ELFormInputItem.
        Screen.type(Screen.scrolledTo(form.findViewById(R.id.ev_phone_number_value)), "2125550177");
        Screen.tap(Screen.scrolledTo(form.findViewById(R.id.tv_submit_btn)));
        // getNextStartedActivity consumes each intent, so the one-element array, writable from the
        // lambda, remembers a match once it has been seen, even if other activities are started
        // afterwards.
        boolean[] received = new boolean[1];
        SignedInUser.pumpUntil(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            received[0] |= next != null && PortInReceivedActivity.class.getName().equals(next.getComponent().getClassName());
            return received[0];
        });
        // The number submitted on the form is the one the account now reports as waiting for a
        // port-in.
        assertEquals("2125550177", AccountService.INSTANCE.getPortInWaitingFor2(false));

        // the carrier's answer (the call the app's developer console makes)
        SignedInUser.await(c -> ApiService2.INSTANCE.reportPortInCallback("2125550177", PortInStatusEnum.COMPLETE, "", c));

        // Setting Home up stands for the next login, which is where the port-in status is checked.
        Robolectric.buildActivity(HomeActivity.class).setup();
        String tip = RuntimeEnvironment.getApplication().getString(R.string.port_success_tip);
        // The dialog is waited for until it both shows and has a content view, so the text read
        // below is not taken from a dialog that is still building.
        SignedInUser.pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_content) != null);
        assertEquals(tip, Screen.text(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_content)));
    }

    private static void type(PortInFormActivity form, int id, String text) {
        Screen.type(Screen.scrolledTo(((ELFormInputItem) form.findViewById(id)).getEditText()), text);
    }
}
