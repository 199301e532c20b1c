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
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 53: auto-reply to missed calls switched on in its screen (settings tab), kept while a reply is
// added, is stored at the server and the settings tab shows it on.
@RunWith(RobolectricTestRunner.class)
public class AutoReplaySettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void autoReplyToCallsIsSwitchedOn() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        AutoReplaySettingActivity screen = tab.tap(R.id.auto_reply_call, AutoReplaySettingActivity.class);
        // the server's default reply comes first and is the one in use
        SignedInUser.pumpUntil(() -> !screen.messages.isEmpty());
        assertTrue(screen.messages.get(0).isDefault());
        assertEquals(screen.messages.get(0).getId(), (int) screen.selectedMsgId);
        screen.findViewById(R.id.signature_setting).performClick();
        // a reply added meanwhile (Done is on once its message is typed) leaves the switch on
        AutoReplayItemEditActivity add = SettingsTab.tap(screen.findViewById(R.id.create_new_area), AutoReplayItemEditActivity.class);
        ((EditText) add.findViewById(R.id.edit_detail)).setText("Call you back soon");
        assertTrue(add.findViewById(R.id.tv_done).isEnabled());
        ((EditText) add.findViewById(R.id.edit_title)).setText("Later");
        add.findViewById(R.id.tv_done).performClick();
        SignedInUser.pumpUntil(add::isFinishing);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        SignedInUser.pumpUntil(() -> screen.messages.size() == 2);
        SettingsTab.back(screen);
        SettingsTab.destroy(screen);
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/reply/msg/status").isEmpty());
        assertTrue(tab.requests("/bussiness/reply/msg/status").get(0).contains("status=1"));
        tab.fragment.onResume();
        SignedInUser.pumpUntil(() -> "On".equals(tab.fragment.getAutoReplyCallItem().getValue()));
        // a caller who hangs up before an answer gets the reply in use as a text from the business number
        app.pstn.SecondPhone caller = app.pstn.SecondPhone.create(tab.user.server);
        caller.signal(6, caller.call(tab.user.businessNumber));
        assertEquals(screen.messages.get(0).getMsgContent(), caller.await(4200).get("smsContent").getAsString());
    }

    // Job 53: a custom reply is added from the list's "create new", then edited and deleted from its
    // row; each reaches the server and the list shows it when opened again.
    @Test
    public void customReplyIsAddedEditedAndDeleted() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        AutoReplaySettingActivity list = tab.tap(R.id.auto_reply_message, AutoReplaySettingActivity.class);
        SignedInUser.pumpUntil(() -> !list.messages.isEmpty());
        AutoReplayItemEditActivity add = SettingsTab.tap(list.findViewById(R.id.create_new_area), AutoReplayItemEditActivity.class);
        ((EditText) add.findViewById(R.id.edit_title)).setText("Away");
        ((EditText) add.findViewById(R.id.edit_detail)).setText("Out until Monday & back soon");
        add.findViewById(R.id.tv_done).performClick();
        SignedInUser.pumpUntil(add::isFinishing);
        SettingsTab.back(list);

        AutoReplaySettingActivity list2 = tab.tap(R.id.auto_reply_message, AutoReplaySettingActivity.class);
        SignedInUser.pumpUntil(() -> list2.messages.size() == 2);
        assertEquals("Away", list2.messages.get(1).getMsgTitle());
        assertEquals("Out until Monday & back soon", list2.messages.get(1).getMsgContent());
        assertEquals(2, list2.messages.get(1).getMsgType());

        // the row opens the editor; Done saves the change
        AutoReplayItemEditActivity edit = SettingsTab.tap(row(list2, 1).findViewById(R.id.item_view), AutoReplayItemEditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_detail)).setText("Back on Tuesday");
        edit.findViewById(R.id.tv_done).performClick();
        SignedInUser.pumpUntil(edit::isFinishing);
        SettingsTab.back(list2);
        AutoReplaySettingActivity list3 = tab.tap(R.id.auto_reply_message, AutoReplaySettingActivity.class);
        SignedInUser.pumpUntil(() -> list3.messages.size() == 2 && "Back on Tuesday".equals(list3.messages.get(1).getMsgContent()));

        // and its delete removes it
        AutoReplayItemEditActivity del = SettingsTab.tap(row(list3, 1).findViewById(R.id.item_view), AutoReplayItemEditActivity.class);
        del.findViewById(R.id.view_delete).performClick();
        SignedInUser.pumpUntil(del::isFinishing);
        SettingsTab.back(list3);
        AutoReplaySettingActivity list4 = tab.tap(R.id.auto_reply_message, AutoReplaySettingActivity.class);
        SignedInUser.pumpUntil(() -> !list4.messages.isEmpty());
        assertEquals(1, list4.messages.size());
        assertTrue(list4.messages.get(0).isDefault());
    }

    /** The row at index as the list's adapter builds and binds it. */
    @SuppressWarnings("unchecked")
    private static View row(AutoReplaySettingActivity list, int index) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list.recyclerView, adapter.getItemViewType(index));
        adapter.bindViewHolder(holder, index);
        return holder.itemView;
    }
}
