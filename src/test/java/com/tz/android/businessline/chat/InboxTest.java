package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.pumpUntilLaidOut;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.InboxFragment;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.libcall.keypad.KeypadActivity;
import app.chat.ChatHelper;
import app.chat.LocalChatDataSource;
import com.tz.android.easychat.module.ChatConversation;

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

// Home's inbox tab shows the user's own number and each conversation with its last message;
// its search box finds a conversation by part of its number or by a word of its text; tapping a
// conversation opens it in the conversation screen.
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theInboxListsConversationsFindsOneAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone third = SecondPhone.create(me.server);
        SecondPhone other = SecondPhone.create(me.server);
        textTo(me, third, "Invoice sent");
        textTo(me, other, "See you at five");

        SignedInUser.allowedHomePermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InboxFragment inbox = (InboxFragment) home.getSupportFragmentManager().findFragmentByTag("messageFragment");
        assertTrue(inbox.binding.numberText.getText().toString().replaceAll("\\D", "").endsWith(me.businessNumber.substring(1)));
        RecyclerView list = home.findViewById(R.id.messages_list);
        // the latest conversation on top
        pumpUntilLaidOut(list, () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        TextView last = list.getChildAt(0).findViewById(R.id.tv_sub_txt);
        assertTrue(numberInRow(list).endsWith(other.businessNumber.substring(1)));
        // the row's subtitle follows the blocked-number check and the stored text's update
        pumpUntil(() -> last.getText().toString().contains("See you at five"));
        assertTrue(Screen.text(last).contains("See you at five"));

        // the dial button opens the keypad
        Screen.tap(inbox.binding.btnDial);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(KeypadActivity.class.getName(), dial.getComponent().getClassName());

        // each row's name comes through a callback, so each wait is for the row to show the number.
        // part of a number (its area code and exchange, e.g. 3055550: the third number's area differs) lists
        // that number's conversation alone; a word lists the conversation whose text holds it
        View search = home.findViewById(R.id.et_search).findViewById(R.id.search_edit_text);
        RecyclerView found = home.findViewById(R.id.search_result_list);
        Screen.type(search, other.businessNumber.substring(1, 8));
        pumpUntilLaidOut(found, () -> found.getChildCount() == 1 && numberInRow(found).endsWith(other.businessNumber.substring(1)));
        assertEquals(1, found.getChildCount());
        assertTrue(numberInRow(found).endsWith(other.businessNumber.substring(1)));
        Screen.type(search, "Invoice");
        pumpUntilLaidOut(found, () -> numberInRow(found).endsWith(third.businessNumber.substring(1)));
        assertEquals(1, found.getChildCount());
        assertTrue(numberInRow(found).endsWith(third.businessNumber.substring(1)));

        Screen.tap(found.getChildAt(0));
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
    }

    // the digits of the number that the list's first row shows, none while the list is empty
    private static String numberInRow(RecyclerView list) {
        return list.getChildCount() == 0 ? "" : Screen.text(list.getChildAt(0).findViewById(R.id.tv_main_txt)).replaceAll("\\D", "");
    }

    // a conversation with the other number and a text in it, through the app's chat store and send API
    private static void textTo(SignedInUser me, SecondPhone other, String text) throws Exception {
        AtomicReference<ChatConversation> conversation = new AtomicReference<>();
        LocalChatDataSource.findConversation(other.businessNumber, (user, c, error) -> {
            conversation.set(c);
            return kotlin.Unit.INSTANCE;
        });
        pumpUntil(() -> conversation.get() != null);
        ChatHelper.sendTextWithDefaults(conversation.get(), text, null, null, null);
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("from user " + me.userId + " to user " + other.userId)));
    }
}
