package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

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
        chat.findViewById(R.id.btn_chat_send).performClick();

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        JsonObject got = other.poll().get(0).getAsJsonObject("message");
        assertEquals("Hello from the shop", got.get("smsContent").getAsString());
        assertEquals(me.businessNumber, got.get("clientNum").getAsString());
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        assertEquals("", chat.binding.inputLayout.getEdit_text().getText().toString());
    }
}
