package app.pstn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.AccountService;
import app.util3.AudioUtil;
import com.google.gson.JsonObject;
import com.tz.android.libcall.keypad.KeypadActivityTest;
import com.tz.android.libcall.voip.CallActivity;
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

// An in-app call from this user's business number to another user's business number: the
// call screen rings out, the other phone answers, mute and speaker work, hang-up ends it on both sides.
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aCallToAnotherUserIsAnsweredAndHungUp() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        Application app = RuntimeEnvironment.getApplication();
        KeypadActivityTest.phoneEnvironment(app);
        SignedInUser.await(c -> AccountService.INSTANCE.changeStatus(1, c));

        // the keypad's dial (ActionRunnable case 19) with in-app calling on
        PstnCallManager.Companion.getInstance().startCall(1, other.businessNumber, me.businessNumber);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.tv_call_status);
        assertEquals(screen.getString(R.string.call_calling), Screen.text(status));
        assertFalse(screen.findViewById(R.id.keyboard).isShown());   // the keypad waits for its button

        JsonObject ring = other.await(8);
        assertEquals(1, ring.get("signalType").getAsInt());
        assertEquals(me.businessNumber, ring.get("callerPhoneNumber").getAsString());
        DTCall call = PstnCallManager.Companion.getInstance().getSession().getCall();
        SignedInUser.pumpUntil(() -> call.getSessionId() == ring.get("sessionId").getAsLong());

        other.signal(21, call.getSessionId());   // the other phone answers
        // connected: the in-call controls (mute, keypad) come on
        SignedInUser.pumpUntil(() -> screen.findViewById(R.id.tv_voice).isEnabled());
        assertEquals("answered", me.server.calls().get(me.server.calls().size() - 1).get("state"));
        assertEquals(CallState.CONNECTED, call.callState);

        Screen.tap(screen, R.id.iv_voice);
        assertTrue(call.isMuted());
        assertEquals("Microphone muted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        call.setCallState(CallState.RECONNECTING);   // the line drops and comes back: the controls go off and on
        call.setCallState(CallState.CONNECTED);
        assertEquals(1, ((ImageView) screen.findViewById(R.id.iv_voice)).getDrawable().getLevel());   // still shown muted
        Screen.tap(screen, R.id.iv_keyboard);   // the in-call keypad sends its digits (DTMF) and shows them
        Screen.tap(screen, R.id.keypad_five);
        assertEquals("5", Screen.text(screen, R.id.tv_input));
        Screen.tap(screen, R.id.key_call_keyboard);   // "Hide" puts the keypad away
        assertFalse(screen.findViewById(R.id.keyboard).isShown());
        boolean speaker = AudioUtil.isSpeakerOn();
        Screen.tap(screen, R.id.iv_speaker);
        assertEquals(!speaker, AudioUtil.isSpeakerOn());

        Screen.tap(screen, R.id.key_call_hangup);
        SignedInUser.pumpUntil(screen::isFinishing);
        assertEquals(6, other.await(8).get("signalType").getAsInt());
        JsonObject record = other.await(4205);
        assertEquals(me.businessNumber, record.get("clientNum").getAsString());
        assertEquals(1, record.get("status").getAsInt());
        assertEquals("ended", me.server.calls().get(me.server.calls().size() - 1).get("state"));

        // a system call that rings (its number not given) ends the next in-app call
        PstnCallManager.Companion.getInstance().startCall(1, other.businessNumber, me.businessNumber);
        CallActivity next = Robolectric.buildActivity(CallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(next.getString(R.string.call_calling), Screen.text(next, R.id.tv_call_status));
        DTCall call2 = PstnCallManager.Companion.getInstance().getSession().getCall();
        SignedInUser.pumpUntil(() -> call2.getTransactionId() != 0);
        JsonObject ring2 = other.await(8);
        SignedInUser.pumpUntil(() -> call2.getSessionId() == ring2.get("sessionId").getAsLong());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, null);
        assertEquals(CallState.ENDED, call2.callState);   // at once, not after the join timers give up
        SignedInUser.pumpUntil(next::isFinishing);
        assertEquals(6, other.await(8).get("signalType").getAsInt());
    }
}
