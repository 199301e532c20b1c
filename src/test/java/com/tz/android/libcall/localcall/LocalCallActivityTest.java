/*
 * Uses KeypadActivityTest.phoneEnvironment for the granted permissions and the bound CoreService,
 * and turns in-app calling off on the server. It opens the keypad through
 * CallService.showNotification with a number and taps call, which starts LocalCallActivity and
 * writes a local-call line to the server log. On that screen, tapping the call frame starts an
 * ACTION_CALL to the business number and finishes the screen. Finally, a SecondPhone rings the
 * business line, and a second dial from the same keypad shows a "Line Occupied" CustomAlertDialog,
 * which is then cancelled.
 */
package com.tz.android.libcall.localcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import app.account.AccountService;
import app.call.CallService;
import app.pstn.SecondPhone;
import com.tz.android.businessline.widget.KeypadNumberView;
import com.tz.android.libcall.keypad.KeypadActivity;
import com.tz.android.libcall.keypad.KeypadActivityTest;
import dialog.CustomAlertDialog;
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

// With in-app calling off, the keypad's dial readies the business line on the server and
// opens the local-call screen; its call button has the phone's dialer call the business number,
// which puts the call through to the dialed number.
@RunWith(RobolectricTestRunner.class)
public class LocalCallActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theDialerCallsTheBusinessNumberForTheTypedOne() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        KeypadActivityTest.phoneEnvironment(app);
        SignedInUser.await(c -> AccountService.INSTANCE.changeStatus(0, c));   // in-app calling off

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The number is passed with its leading country code 1; the keypad shows it without that
        // digit, so "12125550142" becomes "2125550142".
        CallService.INSTANCE.showNotification(chat, "12125550142", "message");
        KeypadActivity keypad = Robolectric.buildActivity(KeypadActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("2125550142", ((KeypadNumberView) keypad.findViewById(R.id.keypad_number_edit)).getPhoneNumber());
        Screen.tap(keypad, R.id.keypad_call_btn_big_img);
        // Here started activities are read from the keypad's own shadow rather than from the
        // application's.
        SignedInUser.pumpUntil(() -> shadowOf(keypad).peekNextStartedActivity() != null);
        Intent local = shadowOf(keypad).getNextStartedActivity();
        assertEquals(LocalCallActivity.class.getName(), local.getComponent().getClassName());
        // The log line ends with the full eleven digits, so the number sent to the server keeps
        // the leading 1 that the keypad view drops.
        assertTrue(me.server.logLines().stream().anyMatch(l -> l.contains("local call of user " + me.userId)
                && l.endsWith(" to 12125550142")));

        LocalCallActivity screen = Robolectric.buildActivity(LocalCallActivity.class, local).setup().get();
        // The expected label is built from the same string resource and formatter the screen uses,
        // so the check does not depend on how the number is formatted.
        assertEquals(screen.getString(R.string.Call_someone, phone.PhoneNumbersKt.formatPhoneNumberExt(me.businessNumber, false)),
                Screen.text(screen, R.id.btn_call));
        Screen.tap(screen, R.id.fl_call);   // the frame around the words "Call with …"
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The dialer is told to call the business number with a leading "+", not the typed
        // 12125550142; the server then puts the call through to the typed number.
        assertEquals("tel:+" + me.businessNumber, dial.getDataString());
        // The local-call screen finishes itself as soon as it hands the call to the dialer.
        assertTrue(screen.isFinishing());

        // while a call of the line rings, a second dial from the keypad is told the line is occupied
        SecondPhone.create(me.server).call(me.businessNumber);
        // The keypad from the first dial is still alive and is tapped again, now while the line
        // rings.
        Screen.tap(keypad, R.id.keypad_call_btn_big_img);
        // Earlier dialogs can still be the latest one, so the wait is for a CustomAlertDialog that
        // is also showing.
        SignedInUser.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog busy = ShadowDialog.getLatestDialog();
        assertEquals("Line Occupied", Screen.text(busy.findViewById(R.id.title_message)));
        Screen.tap(busy.findViewById(R.id.button3));   // "cancel"
        // Cancel closes the dialog asynchronously, so its dismissal is pumped for rather than
        // asserted right away.
        SignedInUser.pumpUntil(() -> !busy.isShowing());
    }
}
