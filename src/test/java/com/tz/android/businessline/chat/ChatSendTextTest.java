package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.LocalChatDataSource;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.module.ChatConversation;
import com.tz.android.easychat.module.ChatMessage;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.google.gson.JsonObject;
import com.tz.android.businessline.core.module_defs.ModuleChat;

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
import ui.ChatMessageItemView;

// A text typed in the conversation screen goes out through the app's own send path, shows
// in the conversation, and reaches the user who holds the other business number.
@RunWith(RobolectricTestRunner.class)
public class ChatSendTextTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    /** Opens the conversation screen with a number, as the contact screen's "message" button does. */
    static ChatActivity openChat(String number) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleChat.chatService.openChat(app, number);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, open).setup().get();
    }

    @Test
    public void aTypedTextIsSentAndReachesTheOtherNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);

        ChatActivity chat = openChat(other.businessNumber);

        View send = chat.findViewById(R.id.btn_chat_send);
        // the attach button carries its word; once text is typed the button steps aside (Send shows) and its word with it
        assertEquals(chat.getString(R.string.chat_more_functions), Screen.text(chat, R.id.btn_chat_more_word));
        Screen.type(chat, R.id.edit_text, "Hello from the shop");
        pumpUntil(send::isShown);   // the send button shows once there is text
        assertFalse(chat.findViewById(R.id.btn_chat_more_word).isShown());
        Screen.tap(send);
        // a second text right after it, before the first has gone out
        Screen.type(chat, R.id.edit_text, "Open until six");
        pumpUntil(send::isShown);
        Screen.tap(send);
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 2);
        ChatMessage sent = chat.getMessageAdapter().getMessages().get(1);
        ChatMessage sent2 = chat.getMessageAdapter().getMessages().get(0);

        pumpUntil(() -> me.server.logLines().stream().filter(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)).count() == 2);
        List<String> got = new java.util.ArrayList<>();
        while (other.received.size() < 2) other.poll();
        other.received.forEach(m -> got.add(m.getAsJsonObject("message").get("smsContent").getAsString()));
        assertTrue(got.toString(), got.contains("Hello from the shop") && got.contains("Open until six"));
        assertEquals(me.businessNumber, other.received.get(0).getAsJsonObject("message").get("clientNum").getAsString());
        // the texts are stored in the conversation
        AtomicReference<String> last = new AtomicReference<>();
        pumpUntil(() -> {
            LocalChatDataSource.queryConversationList(1, 20, (r, e) -> last.set(((List<ChatConversation>) r).get(0).getLastMessages().get(0).getTChatMessage().getMessage_content()));
            return last.get() != null && last.get().contains("Open until six");
        });
        assertEquals("", chat.binding.inputLayout.getEdit_text().getText().toString());
        // and both sent texts' rows stay in the open chat, shown as sent, the newer at the bottom
        pumpUntil(() -> sent.getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransported) && sent2.getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransported));
        RecyclerView list = chat.binding.messagesList;
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            return list.getChildCount() == 2 && chat.getMessageAdapter().getItemCount() == 2;
        });
        assertEquals("Open until six", Screen.text(row(list, 0).getMBA_type_tv()));
        assertEquals("Hello from the shop", Screen.text(row(list, 1).getMBA_type_tv()));
        assertEquals(ChatMessageItemView.MsgDirection.Out, row(list, 1).get_MsgType());
    }

    /** The row at an adapter position (0 is the bottom row). */
    static ChatMessageItemView row(RecyclerView list, int position) {
        return (ChatMessageItemView) list.findViewHolderForAdapterPosition(position).itemView;
    }
}
