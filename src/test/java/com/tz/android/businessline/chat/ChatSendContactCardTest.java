/*
 * Drives a signed-in user's conversation screen end to end against the StandInServer. A business
 * contact is saved, the card button starts ContactListActivity, and tapping that list's only row
 * sends the card. The test then waits for the server's message log line, reads the text the other
 * phone polled, and checks that the chat shows one bubble.
 */
package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.pumpUntilLaidOut;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import app.contact3.ContactFragmentTest;
import com.tz.android.businessline.contact.ContactListActivity;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AddressBook;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A business contact picked from the conversation screen's card button (more -> card) is
// sent as a business card, and its details reach the other number.
@RunWith(RobolectricTestRunner.class)
public class ChatSendContactCardTest {

    /**
     * Runs once for the class, before any test creates users on the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aPickedContactIsSentAsACard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddressBook.install();
        SignedInUser me = SignedInUser.create(true);
        // Contacts permissions are granted before the business contact is saved and before the
        // contact list has to read it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        SecondPhone other = SecondPhone.create(me.server);
        ContactFragmentTest.saveBusinessContact("Dora", "Diaz", "4155550177");
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);

        Screen.tap(chat, R.id.btn_chat_more);
        Screen.tap(chat, R.id.func_d);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pick = shadowOf(app).getNextStartedActivity();
        // The started intent is checked by class name, and the contact list is then built from
        // that same intent so it gets whatever extras the chat put on it.
        assertEquals(ContactListActivity.class.getName(), pick.getComponent().getClassName());
        ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, pick).setup().get();
        ListView list = contacts.findViewById(R.id.contact_list_view);
        // Only the one saved contact is expected in the list, so the row at index 0 is Dora Diaz.
        pumpUntilLaidOut(list, () -> list.getChildCount() == 1);
        Screen.tap(list.getChildAt(0));

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        String text = other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString();
        // The card text is the full name, a newline, then the number: the ten saved digits
        // 4155550177 arrive as the eleven digits 14155550177, with a leading 1.
        assertEquals("Dora Diaz\n14155550177", text);
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
    }
}
