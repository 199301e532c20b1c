package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.os.Looper;

import app.chat.LocalChatDataSource;
import app.config.ConnectionManager2;
import app.hub.ChatConnectionBridge;

import com.tz.android.businessline.HomeActivity;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.db.TChatMessage;
import com.tz.android.easychat.module.ChatMessage;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import me.easyline.call.text.R;
import me.syvovik.im.core.connect.Connector;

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
// the lost connection logs the app out of the IM server until the home screen logs in again. A text sent
// with no connection is queued instead, and sent once after the next login; the timed-out one is not resent.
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

        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);

        me.server.dropSends(me.userId, true);
        chat.binding.inputLayout.getEdit_text().setText("Are you open today?");
        chat.findViewById(R.id.btn_chat_send).performClick();
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        ChatMessage sent = chat.getMessageAdapter().getMessages().get(0);
        assertFalse(sent.getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransportFailed));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));   // past the delivery-confirm time-out
        pumpUntil(() -> stored(sent).hasFlag(ChatMessageFlag.G2MsgTransportFailed));
        assertFalse(stored(sent).hasFlag(ChatMessageFlag.G2MsgTransported));
        String delivered = "from user " + me.userId + " to user " + other.userId;
        assertTrue(me.server.logLines().stream().noneMatch(l -> l.contains(delivered)));

        // the lost connection leaves the app logged out of the IM server
        pumpUntil(() -> !ConnectionManager2.ConnectionHolder.instance.isLoggedIn());
        me.server.dropSends(me.userId, false);

        // a text sent with no connection is queued for auto-resend (not failed)
        Connector.INSTANCE.disConnect();
        pumpUntil(() -> !Connector.INSTANCE.isConnected());
        chat.binding.inputLayout.getEdit_text().setText("We open at nine");
        chat.findViewById(R.id.btn_chat_send).performClick();
        java.util.function.Predicate<ChatMessage> second = m -> m.getTChatMessage().getMessage_content().contains("We open at nine");
        pumpUntil(() -> chat.getMessageAdapter().getMessages().stream().anyMatch(second));
        ChatMessage queued = chat.getMessageAdapter().getMessages().stream().filter(second).findFirst().get();
        assertFalse(stored(queued).hasFlag(ChatMessageFlag.G2MsgTransportFailed));

        // the app connects again and the home screen logs in on resume: the queued text goes out once
        ChatConnectionBridge.control.refresh();
        Robolectric.buildActivity(HomeActivity.class).setup();
        pumpUntil(() -> ConnectionManager2.ConnectionHolder.instance.isLoggedIn());
        pumpUntil(() -> stored(queued).hasFlag(ChatMessageFlag.G2MsgTransported));
        assertFalse(stored(queued).hasFlag(ChatMessageFlag.G2MsgTransportFailed));
        assertEquals(1, me.server.logLines().stream().filter(l -> l.contains("POST /im/message/send")
                && l.contains("We open at nine") && l.contains("\"isGroupChat\":false")).count());   // sent once
        assertEquals("We open at nine", other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString());
        assertTrue(stored(sent).hasFlag(ChatMessageFlag.G2MsgTransportFailed));   // the timed-out text is not resent
    }

    /** The message's row as the chat store holds it now. */
    private static TChatMessage stored(ChatMessage message) {
        AtomicReference<TChatMessage> row = new AtomicReference<>();
        LocalChatDataSource.queryTChatMessage(message.getTChatMessage().getMessage_id(), (r, error) -> row.set(r));
        for (long end = System.nanoTime() + 10_000_000_000L; row.get() == null && System.nanoTime() < end; Thread.yield()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return row.get();
    }
}
