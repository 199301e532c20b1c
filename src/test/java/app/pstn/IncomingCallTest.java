package app.pstn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tz.android.libcall.voip.CallActivity;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Another user calls this user's business number: the call screen rings (incoming), the
// user answers and the caller hears it answered; or the user declines and the caller's call ends.
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    private static CallActivity ringing(SignedInUser me, SecondPhone other) throws Exception {
        CallActivity screen = other.ring(me);
        assertEquals(2, screen.getIntent().getIntExtra("callType", 0));
        assertEquals(other.businessNumber, screen.getIntent().getStringExtra("targetNumber"));
        assertEquals(screen.getString(R.string.call_incoming), Screen.text(screen, R.id.tv_call_status));
        return screen;
    }

    @Test
    public void anAnsweredCallConnectsAndEndsWhenTheCallerHangsUp() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        CallActivity screen = ringing(me, other);

        Screen.tap(screen, R.id.key_call_answer);
        JsonObject result = other.await(514);
        assertEquals(0, result.get("errorCode").getAsInt());
        other.await(594);
        DTCall call = PstnCallManager.Companion.getInstance().getSession().getCall();
        SignedInUser.pumpUntil(() -> call.callState == CallState.CONNECTED);
        assertTrue(Screen.shown(screen, R.id.tv_keyboard).isEnabled());   // connected: its keypad (and mute) can be used

        other.signal(6, result.get("sessionId").getAsLong());   // the caller hangs up
        SignedInUser.pumpUntil(screen::isFinishing);
        assertEquals(CallState.ENDED, call.callState);
        assertEquals(1, other.await(4206).get("status").getAsInt());
        // the server's call mark opens the note sheet on the call; a note typed and saved there is sent
        android.app.Dialog sheet = noteSheet();
        Screen.type(sheet.findViewById(R.id.call_record_note_area_note_edit_text), "send the quote");
        Screen.tap(sheet.findViewById(R.id.tv_save));
        SignedInUser.pumpUntil(() -> !sheet.isShowing());
        SignedInUser.pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("DTEnterpriseCallNoteMsg") && l.contains("\"note\":\"send the quote\"")));
    }

    @Test
    public void aDeclinedCallEndsForTheCaller() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        CallActivity screen = ringing(me, other);

        Screen.tap(screen, R.id.key_call_hangup);
        SignedInUser.pumpUntil(screen::isFinishing);
        assertEquals(6, other.await(8).get("signalType").getAsInt());
        JsonObject record = other.await(4206);
        assertEquals(me.businessNumber, record.get("clientNum").getAsString());
        assertEquals(0, record.get("status").getAsInt());
    }

    /** The note sheet that the server's call mark opens after an answered call, once it shows its note area. */
    public static android.app.Dialog noteSheet() throws InterruptedException {
        SignedInUser.pumpUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.calllog.ui.CallEditDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        SignedInUser.pumpUntil(() -> sheet.findViewById(R.id.call_record_note_area).getVisibility() == android.view.View.VISIBLE);
        return sheet;
    }
}
