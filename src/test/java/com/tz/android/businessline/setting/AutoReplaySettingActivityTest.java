package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import com.tz.android.businessline.widget.ELCheckBox;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Auto-reply to missed calls switched on in its screen (settings tab), with a custom reply
// chosen and kept (marked) while another is added, is stored at the server, the settings tab shows
// it on, and a caller who hangs up gets the chosen reply.
@RunWith(RobolectricTestRunner.class)
public class AutoReplaySettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void autoReplyToCallsIsSwitchedOn() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        AutoReplaySettingActivity screen = SettingsRows.open(tab, R.id.auto_reply_call, AutoReplaySettingActivity.class);
        // the server's default reply comes first and is the one in use
        SignedInUser.pumpUntilLaidOut(screen.recyclerView, () -> screen.recyclerView.getChildCount() == 1);
        Screen.tap(screen, R.id.signature_setting);
        assertTrue(checked(screen, 0));
        // a reply added and chosen
        add(screen, "Later", "Call you back soon");
        SignedInUser.pumpUntilLaidOut(screen.recyclerView, () -> screen.recyclerView.getChildCount() == 2);
        assertEquals("Later", Screen.text(screen.recyclerView.getChildAt(1).findViewById(R.id.title)));
        Screen.tap(screen.recyclerView.getChildAt(1).findViewById(R.id.checkBox));
        // another added meanwhile (the list reloads) leaves the switch on and the mark on the choice
        add(screen, "Busy", "In a meeting");
        SignedInUser.pumpUntilLaidOut(screen.recyclerView, () -> screen.recyclerView.getChildCount() == 3);
        assertFalse(checked(screen, 0));
        assertTrue(checked(screen, 1));
        assertFalse(checked(screen, 2));
        SettingsTab.back(screen);
        SettingsTab.destroy(screen);
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/reply/msg/status").isEmpty() && !tab.requests("/bussiness/reply/msg/set").isEmpty());
        assertTrue(tab.requests("/bussiness/reply/msg/status").get(0).contains("status=1"));
        tab.fragment.onResume();
        SignedInUser.pumpUntil(() -> "On".equals(tab.fragment.getAutoReplyCallItem().getValue()));
        // a caller who hangs up before an answer gets the reply in use as a text from the business number
        app.pstn.SecondPhone caller = app.pstn.SecondPhone.create(tab.user.server);
        caller.signal(6, caller.call(tab.user.businessNumber));
        assertEquals("Call you back soon", caller.await(4200).get("smsContent").getAsString());
    }

    /** Taps "create new", types the reply and taps Done; the list reloads as on the return from the editor. */
    private static void add(AutoReplaySettingActivity screen, String title, String detail) throws Exception {
        Screen.tap(screen, R.id.create_new_area);
        AutoReplayItemEditActivity add = SettingsTab.next(AutoReplayItemEditActivity.class);
        Screen.type(add, R.id.edit_detail, detail);
        assertTrue(add.findViewById(R.id.tv_done).isEnabled());
        Screen.type(add, R.id.edit_title, title);
        Screen.tap(add, R.id.tv_done);
        SignedInUser.pumpUntil(add::isFinishing);
        SettingsTab.destroy(add);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    private static boolean checked(AutoReplaySettingActivity screen, int row) {
        return Screen.shown((ELCheckBox) screen.recyclerView.getChildAt(row).findViewById(R.id.checkBox)).isChecked();
    }

    // A custom reply is added from the list's "create new", then edited and deleted from its
    // row; each reaches the server and the list shows it when opened again.
    @Test
    public void customReplyIsAddedEditedAndDeleted() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        AutoReplaySettingActivity list = open(tab);
        SignedInUser.pumpUntil(() -> !list.messages.isEmpty());
        // the list takes taps once auto-reply is on
        Screen.tap(list, R.id.signature_setting);
        Screen.tap(list, R.id.create_new_area);
        AutoReplayItemEditActivity add = SettingsTab.next(AutoReplayItemEditActivity.class);
        Screen.type(add, R.id.edit_title, "Away");
        Screen.type(add, R.id.edit_detail, "Out until Monday & back soon");
        Screen.tap(add, R.id.tv_done);
        SignedInUser.pumpUntil(add::isFinishing);
        SettingsTab.destroy(add);
        SettingsTab.back(list);
        SettingsTab.destroy(list);

        AutoReplaySettingActivity list2 = open(tab);
        SignedInUser.pumpUntilLaidOut(list2.recyclerView, () -> list2.recyclerView.getChildCount() == 2);
        assertEquals("Away", Screen.text(list2.recyclerView.getChildAt(1).findViewById(R.id.title)));
        assertEquals("Out until Monday & back soon", Screen.text(list2.recyclerView.getChildAt(1).findViewById(R.id.tv_msg)));
        assertEquals(2, list2.messages.get(1).getMsgType());

        // the row opens the editor; Done saves the change
        Screen.tap(list2.recyclerView.getChildAt(1).findViewById(R.id.item_view));
        AutoReplayItemEditActivity edit = SettingsTab.next(AutoReplayItemEditActivity.class);
        Screen.type(edit, R.id.edit_detail, "Back on Tuesday");
        Screen.tap(edit, R.id.tv_done);
        SignedInUser.pumpUntil(edit::isFinishing);
        SettingsTab.destroy(edit);
        SettingsTab.back(list2);
        SettingsTab.destroy(list2);
        AutoReplaySettingActivity list3 = open(tab);
        SignedInUser.pumpUntilLaidOut(list3.recyclerView, () -> list3.recyclerView.getChildCount() == 2
                && "Back on Tuesday".equals(((TextView) list3.recyclerView.getChildAt(1).findViewById(R.id.tv_msg)).getText().toString()));

        // and its delete removes it
        Screen.tap(list3.recyclerView.getChildAt(1).findViewById(R.id.item_view));
        AutoReplayItemEditActivity del = SettingsTab.next(AutoReplayItemEditActivity.class);
        Screen.tap(del, R.id.view_delete);
        SignedInUser.pumpUntil(del::isFinishing);
        SettingsTab.destroy(del);
        SettingsTab.back(list3);
        SettingsTab.destroy(list3);
        AutoReplaySettingActivity list4 = open(tab);
        SignedInUser.pumpUntilLaidOut(list4.recyclerView, () -> list4.recyclerView.getChildCount() == 1);
        assertEquals("Default", Screen.text(list4.recyclerView.getChildAt(0).findViewById(R.id.title)));
    }

    private static AutoReplaySettingActivity open(SettingsTab tab) throws Exception {
        return SettingsRows.open(tab, R.id.auto_reply_message, AutoReplaySettingActivity.class);
    }
}
