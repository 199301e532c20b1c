/*
 * Sends texts from a second user to this user's business number and follows each one through the
 * app: the inbox row, the chat database, the notification and the open conversation screen. Home
 * is built before the first text arrives, and every check waits with pumpUntil until its condition
 * holds. The stored conversation is read back through LocalChatDataSource's paged query, whose
 * callback fills an AtomicReference. Two later texts arrive while the chat is open and are checked
 * as rows in its message list.
 */
package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.pumpUntilLaidOut;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.LocalChatDataSource;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.module.ChatConversation;
import com.tz.android.easychat.module.ChatMessage;

import java.util.concurrent.atomic.AtomicReference;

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

// A business text another user sends to this user's number comes in through the IM core,
// is stored in its conversation as unread, shows in the inbox with a badge and raises a notification.
@RunWith(RobolectricTestRunner.class)
public class ReceiveTextTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aTextFromAnotherNumberIsStoredShownAndNotified() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        SignedInUser.allowedHomePermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        other.text(me.businessNumber, "Are you open on Sunday?");

        RecyclerView list = home.findViewById(R.id.messages_list);
        // Matches on both the message text and the sender's digits, so the row checked below is
        // the new conversation.
        pumpUntilLaidOut(list, () -> list.getChildCount() == 1 && ((TextView) list.getChildAt(0).findViewById(R.id.tv_sub_txt))
                    .getText().toString().contains("Are you open on Sunday?")
                    && ((TextView) list.getChildAt(0).findViewById(R.id.tv_main_txt)).getText().toString().replaceAll("\\D", "").endsWith(other.businessNumber.substring(1)));
        View row = list.getChildAt(0);
        assertTrue(Screen.text(row.findViewById(R.id.tv_sub_txt)).contains("Are you open on Sunday?"));
        TextView mark = Screen.shown(row.findViewById(R.id.tv_unread_num));   // the unread mark, drawn
        // Either a drawn background or a count passes, so both a dot and a number count as the
        // mark.
        assertTrue(mark.getBackground() != null || mark.getText().length() > 0);

        // stored in the chat database, from the other number's user, unread
        AtomicReference<ChatConversation> conversation = new AtomicReference<>();
        LocalChatDataSource.queryConversationList(1, 20, (result, error) -> {
            // get(0) is the first conversation on the first page; an empty result throws inside
            // the callback.
            conversation.set(((java.util.List<ChatConversation>) result).get(0));
        });
        pumpUntil(() -> conversation.get() != null);
        ChatMessage stored = conversation.get().getLastMessages().get(0);
        assertEquals("Are you open on Sunday?", ((ChatMessage.Txt) stored.getMsgContent()).getTxt());
        assertTrue(stored.getTChatMessage().hasFlag(ChatMessageFlag.G1MsgUnRead));
        assertTrue(stored.getTChatMessage().getTime() > 0);
        // Exactly one unread message, the single text sent so far.
        assertEquals(1, conversation.get().getUnreadMessageCount());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // String.valueOf turns a missing EXTRA_TEXT into "null", so notifications without text are
        // skipped rather than throwing.
        pumpUntil(() -> shadowOf(nm).getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Are you open on Sunday?")));

        // opening the chat shows the text and reads it; a reply that comes while it is open shows there at once
        Screen.tap(row);
        pumpUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // One item: the received text, before the reply is sent.
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        other.text(me.businessNumber, "Or on Monday?");
        RecyclerView rows = chat.binding.messagesList;
        pumpUntil(() -> {   // the reply shows as a row inside the list
            Screen.layOut(rows.getRootView());
            // Both the adapter count and the laid-out rows must reach two, so that the row read
            // next exists.
            return chat.getMessageAdapter().getItemCount() == 2 && rows.getChildCount() == 2;
        });
        // Row 0 here holds the newest text, the reply.
        assertEquals("Or on Monday?", Screen.text(ChatSendTextTest.row(rows, 0).getMBA_type_tv()));
        conversation.set(null);
        // The reference is cleared and then refilled by a new query each round, until the stored
        // conversation shows zero unread, meaning that opening the chat marked the text as read.
        pumpUntil(() -> {
            if (conversation.get() != null && conversation.get().getUnreadMessageCount() == 0) return true;
            LocalChatDataSource.queryConversationList(1, 20, (result, error) -> conversation.set(((java.util.List<ChatConversation>) result).get(0)));
            return false;
        });

        // a text whose extra info, after its dash line, also stands in the text before it: that text shows whole
        other.text(me.businessNumber, "Your code is 1234\n-----\n1234");
        pumpUntil(() -> {
            Screen.layOut(rows.getRootView());
            return chat.getMessageAdapter().getItemCount() == 3 && rows.getChildCount() == 3;
        });
        // The dash line is dropped and the rest is kept: "Your code is 1234", a blank line, then
        // "1234".
        assertEquals("Your code is 1234\n\n1234", Screen.text(ChatSendTextTest.row(rows, 0).getMBA_type_tv()));
    }
}
