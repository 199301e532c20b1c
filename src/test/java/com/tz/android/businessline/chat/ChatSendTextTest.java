package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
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

import standin.host.SignedInUser;
import standin.server.StandInServer;
import ui.ChatMessageItemView;

// Job 21: a text typed in the conversation screen goes out through the app's own send path, shows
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

        chat.binding.inputLayout.getEdit_text().setText("Hello from the shop");
        View send = chat.findViewById(R.id.btn_chat_send);
        int[] at = new int[2];
        pumpUntil(() -> {   // the send button shows, inside the screen, once there is text
            send.getLocationOnScreen(at);
            return send.isShown() && send.getHeight() > 0 && at[1] + send.getHeight() <= chat.getWindow().getDecorView().getHeight();
        });
        send.performClick();
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        ChatMessage sent = chat.getMessageAdapter().getMessages().get(0);

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        JsonObject got = other.poll().get(0).getAsJsonObject("message");
        assertEquals("Hello from the shop", got.get("smsContent").getAsString());
        assertEquals(me.businessNumber, got.get("clientNum").getAsString());
        // the text is stored in the conversation
        AtomicReference<String> last = new AtomicReference<>();
        pumpUntil(() -> {
            LocalChatDataSource.queryConversationList(1, 20, (r, e) -> last.set(((List<ChatConversation>) r).get(0).getLastMessages().get(0).getTChatMessage().getMessage_content()));
            return last.get() != null && last.get().contains("Hello from the shop");
        });
        assertEquals("", chat.binding.inputLayout.getEdit_text().getText().toString());
        // after the send's sync copy, the text has reached the other number once
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("sync copy ")));
        assertEquals(1, me.server.logLines().stream().filter(l -> l.startsWith("message ") && l.contains(" to user " + other.userId)).count());
        // and the sent text's row stays in the open chat, shown as sent
        pumpUntil(() -> sent.getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransported));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.binding.messagesList;
        pumpUntil(() -> list.getChildCount() == 1 && chat.getMessageAdapter().getItemCount() == 1);
        assertEquals(ChatMessageItemView.MsgDirection.Out, ((ChatMessageItemView) list.getChildAt(0)).get_MsgType());
    }
}
