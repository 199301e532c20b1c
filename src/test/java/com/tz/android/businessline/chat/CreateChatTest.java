/*
 * Checks the group-text flow that starts from the inbox, and the recipient search on the
 * new-conversation screen. Robolectric records started activities instead of running them. Each
 * step therefore reads the next intent from the application's shadow, asserts its target class and
 * builds that activity from it: Home, then CreateChatActivity, ChatActivity and
 * ChatMembersListActivity, ending at KeypadActivity. Delivery is checked on the server's log lines
 * and on each recipient's polled messages. The second test saves a contact through the app's
 * contact helper and reads the search results list.
 */
package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.pumpUntilLaidOut;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.InboxFragment;
import app.contact2.EasyContact;
import com.tz.android.easycontact.db.TRawContact;
import com.tz.android.easycontact.module.ContactItem;
import com.tz.android.easycontact.module.DataItem;
import com.tz.android.easycontact.module.RawContactItem;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.libcall.keypad.KeypadActivity;

import java.util.ArrayList;
import java.util.List;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.host.AddressBook;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The inbox's "new chat" opens the new-conversation screen; two numbers typed as recipients
// make a group text, and its first message reaches both users holding them; the group shows in the
// inbox, and its menu opens the members screen listing the two recipients.
@RunWith(RobolectricTestRunner.class)
public class CreateChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aNewGroupTextReachesEachRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone bob = SecondPhone.create(me.server);
        SecondPhone carol = SecondPhone.create(me.server);

        SignedInUser.allowedHomePermissions();
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        InboxFragment inbox = (InboxFragment) home.getSupportFragmentManager().findFragmentByTag("messageFragment");
        // The tap only records the intent; it is fetched next and the activity is built by hand.
        Screen.tap(inbox.binding.btnNewChat);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateChatActivity.class.getName(), start.getComponent().getClassName());
        // Home is paused while the new-conversation screen is in front, and resumed after the
        // hand-over to the chat, before its list is read.
        homeScreen.pause();
        ActivityController<CreateChatActivity> createScreen = Robolectric.buildActivity(CreateChatActivity.class, start).setup();
        CreateChatActivity create = createScreen.get();

        android.widget.EditText to = create.findViewById(R.id.et_input);
        Screen.type(to, bob.businessNumber + "," + carol.businessNumber);
        // The done action takes the comma-separated text as the recipients. The wait below ends
        // when the broadcast tip shows.
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        pumpUntil(() -> create.findViewById(R.id.broadcast_tip).getVisibility() == View.VISIBLE);

        InputLayout input = create.findViewById(R.id.input_layout);
        Screen.type(input.getEdit_text(), "Team meeting moved to 3pm");
        pumpUntil(() -> create.findViewById(R.id.btn_chat_send).isShown());
        Screen.tap(create, R.id.btn_chat_send);

        // Only the second recipient's log line is awaited. Each recipient's first polled message
        // is then compared with the sent text.
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("from user " + me.userId + " to user " + carol.userId)));
        assertEquals("Team meeting moved to 3pm", bob.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString());
        assertEquals("Team meeting moved to 3pm", carol.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString());
        // once sent, the new-conversation screen hands over to the group's chat; back from it, the inbox lists the group
        pumpUntil(() -> create.isFinishing());
        createScreen.pause().stop().destroy();
        // This intent is asserted but not built; the group is reopened from its inbox row instead.
        assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        homeScreen.resume();
        RecyclerView list = home.findViewById(R.id.messages_list);
        // Exactly one row is expected: the new group's conversation.
        pumpUntilLaidOut(list, () -> list.getChildCount() == 1);
        Screen.tap(list.getChildAt(0));
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The chat built from the row's intent; its menu button starts the members screen.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screen.tap(chat.binding.menuButton);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatMembersListActivity.class.getName(), open.getComponent().getClassName());
        RecyclerView members = Robolectric.buildActivity(ChatMembersListActivity.class, open).setup().get().findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        // Each round lays the list out again and rebuilds shown from scratch, so a row bound late
        // is counted once rather than twice.
        pumpUntil(() -> {
            Screen.layOut(members.getRootView());
            shown.clear();
            for (int i = 0; i < members.getChildCount(); i++) {
                // Only digits are kept, so spaces and punctuation in the displayed number play no
                // part in the comparison.
                shown.add(((TextView) members.getChildAt(i).findViewById(R.id.tv_main_txt)).getText().toString().replaceAll("\\D", ""));
            }
            // The suffix check skips the number's first character. For example, a row showing the
            // digits 14155550100 matches the number +14155550100, whose substring(1) is
            // 14155550100.
            return shown.size() == 2 && shown.stream().anyMatch(n -> n.endsWith(bob.businessNumber.substring(1)))
                    && shown.stream().anyMatch(n -> n.endsWith(carol.businessNumber.substring(1)));
        });
        // a member's Call opens the keypad with that member's number
        Screen.tap(members.getChildAt(0).findViewById(R.id.btn_call_phone));
        assertEquals(KeypadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // phoneNumber is a static field of KeypadActivity, and it must end with the first row's
        // digits.
        assertTrue(KeypadActivity.phoneNumber.endsWith(shown.get(0)));
    }

    // A contact's last name typed as the recipient, with a space after it, lists that contact's number.
    @Test
    public void aNameTypedWithATrailingSpaceListsTheContact() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddressBook.install();
        SignedInUser.create(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // One contact with one raw contact that holds a structured name and a phone entry; the
        // TRawContact ids are all zero.
        ContactItem contact = new ContactItem(null);
        RawContactItem raw = new RawContactItem(contact, new TRawContact(0, 0, 0, 0));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.StructuredName("Yara Castellanos", "Castellanos", "Yara")));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.Phone("4155550121", 2)));
        contact.getRawContactItemList().add(raw);
        // Saved through EasyContact's operate helper before the screen is built, so the contact
        // exists when the search runs.
        EasyContact.Companion.getInstance(null).getEcOperateHelper().saveContact(contact);
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class).setup().get();
        RecyclerView results = create.findViewById(R.id.search_result_list);
        // The trailing space is part of the query under test.
        Screen.type(create, R.id.et_input, "Castellanos ");
        pumpUntil(() -> results.getVisibility() == View.VISIBLE);
        // Laid out explicitly so that getChildCount reflects the adapter's rows; exactly one row
        // must match.
        Screen.layOut(results.getRootView());
        assertEquals(1, results.getChildCount());
        Screen.shown(results.getChildAt(0));
    }
}
