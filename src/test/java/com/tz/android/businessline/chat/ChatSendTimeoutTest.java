package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.chat.LocalChatDataSource;
import app.config.ConnectionManager2;

import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.db.TChatMessage;
import com.tz.android.easychat.module.ChatMessage;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 70 (send time-outs): a text whose send gets no ack (the server neither delivers nor answers it,
// as over a lost connection) is marked failed in the chat store once the delivery-confirm time-out passes;
// the lost connection logs the app out of the IM server until the home screen logs in again.
@RunWith(RobolectricTestRunner.class)
public class ChatSendTimeoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aTextWithNoAckIsMarkedFailedAfterTheTimeOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);

        ModuleChat.chatService.openChat(app, other.businessNumber);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        me.server.dropSends(me.userId, true);
        chat.binding.inputLayout.getEdit_text().setText("Are you open today?");
        chat.findViewById(R.id.btn_chat_send).performClick();
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        ChatMessage sent = chat.getMessageAdapter().getMessages().get(0);
        assertFalse(sent.getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransportFailed));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));   // past the delivery-confirm time-out
        AtomicReference<TChatMessage> stored = new AtomicReference<>();
        pumpUntil(() -> {
            LocalChatDataSource.queryTChatMessage(sent.getTChatMessage().getMessage_id(), (row, error) -> stored.set(row));
            shadowOf(Looper.getMainLooper()).idle();
            return stored.get() != null && stored.get().hasFlag(ChatMessageFlag.G2MsgTransportFailed);
        });
        assertFalse(stored.get().hasFlag(ChatMessageFlag.G2MsgTransported));
        assertTrue(me.server.logLines().stream().noneMatch(l -> l.contains("from user " + me.userId + " to user " + other.userId)));

        // the lost connection leaves the app logged out of the IM server; the home screen logs in again on resume
        pumpUntil(() -> !ConnectionManager2.ConnectionHolder.instance.isLoggedIn());
        me.server.dropSends(me.userId, false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        pumpUntil(() -> ConnectionManager2.ConnectionHolder.instance.isLoggedIn());
    }
}
