package com.tz.android.libcall.keypad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import app.account.AccountService;
import app.call.CallService;
import com.tz.android.businessline.widget.KeypadNumberView;
import com.tz.android.libcall.pstn.service.CoreService;
import com.tz.android.libcall.voip.CallActivity;
import dialog.OverlayDialog;
import me.easyline.call.text.R;

import app.contact3.ContactFragmentTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The keypad as the chat's call button opens it; digits typed on the keys, then the call
// button places an in-app call to the typed number from the business number.
@RunWith(RobolectricTestRunner.class)
public class KeypadActivityTest {

    public static final String[] CALL_PERMISSIONS = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS};

    /**
     * What the phone gives the app on a call: the permissions the call buttons ask for (granted),
     * and the call service bound as Android binds it
     * (Robolectric starts no service for bindService: the binder CoreService hands out is registered).
     */
    public static void phoneEnvironment(Application app) {
        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                service.onBind(new Intent(app, CoreService.class)));
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void typedDigitsAreDialedAsAnInAppCall() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        Application app = RuntimeEnvironment.getApplication();
        phoneEnvironment(app);
        SignedInUser.await(c -> AccountService.INSTANCE.changeStatus(1, c));   // in-app calling on
        standin.host.AddressBook.install();
        ContactFragmentTest.saveBusinessContact("Gina", "Gray", "4155550199");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CallService.INSTANCE.showNotification(chat, null, "message");
        Intent keypad = shadowOf(app).getNextStartedActivity();
        KeypadActivity activity = Robolectric.buildActivity(KeypadActivity.class, keypad).setup().get();
        // the keypad asks (once a day) to show calls over other apps: the user answers Not now
        SignedInUser.pumpUntil(() -> OverlayDialog.Companion.getDialog() != null);
        Screen.tap(OverlayDialog.Companion.getDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        int[] keys = {R.id.keypad_four, R.id.keypad_one, R.id.keypad_five, R.id.keypad_five, R.id.keypad_five,
                R.id.keypad_five, R.id.keypad_zero, R.id.keypad_one, R.id.keypad_nine, R.id.keypad_eight,
                R.id.keypad_del_image, R.id.keypad_nine};
        for (int key : keys) {
            Screen.tap(activity, key);
        }
        KeypadNumberView number = Screen.shown(activity, R.id.keypad_number_edit);
        assertEquals("4155550199", number.getPhoneNumber());
        android.widget.ListView matches = activity.findViewById(R.id.keypad_match_list);   // the contact search matches the digits
        SignedInUser.pumpUntil(() -> matches.getVisibility() == android.view.View.VISIBLE && matches.getAdapter().getCount() == 1);

        Screen.tap(activity, R.id.keypad_call_btn_big_img);
        SignedInUser.pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1, call.getIntExtra("callType", 0));
        assertEquals("14155550199", call.getStringExtra("targetNumber"));
        assertEquals(me.businessNumber, call.getStringExtra("callerNumber"));
    }
}
