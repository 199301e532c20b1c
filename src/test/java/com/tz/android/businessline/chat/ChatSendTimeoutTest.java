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
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.im.core.connect.Connector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Send time-outs: a text whose send gets no ack (the server neither delivers nor answers it,
// as over a lost connection) is marked failed in the chat store once the delivery-confirm time-out passes;
// a confirmation that comes after the time-out leaves it failed; the lost connection logs the app out of the
// IM server until the home screen logs in again. Texts sent with no connection are queued instead, and each
// is sent once after the next login; the timed-out one is not resent.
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
        send(chat, "Are you open today?");
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        ChatMessage sent = chat.getMessageAdapter().getMessages().get(0);
        assertFalse(sent.getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransportFailed));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));   // past the delivery-confirm time-out
        pumpUntil(() -> stored(sent).hasFlag(ChatMessageFlag.G2MsgTransportFailed));
        assertFalse(stored(sent).hasFlag(ChatMessageFlag.G2MsgTransported));
        String delivered = "from user " + me.userId + " to user " + other.userId;
        assertTrue(me.server.logLines().stream().noneMatch(l -> l.contains(delivered)));
        // a delivery confirmation that comes only after the time-out ends the wait without a crash; the text stays failed
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("msgId\\W+(\\d+)").matcher(stored(sent).getMessage_ext_info());
        assertTrue(id.find());
        TpClientForJNI.INSTANCE.onMessageDeliverAckConfirm(Long.parseLong(id.group(1)), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored(sent).hasFlag(ChatMessageFlag.G2MsgTransportFailed));
        assertFalse(stored(sent).hasFlag(ChatMessageFlag.G2MsgTransported));

        // the lost connection leaves the app logged out of the IM server
        pumpUntil(() -> !ConnectionManager2.ConnectionHolder.instance.isLoggedIn());
        me.server.dropSends(me.userId, false);

        // texts sent with no connection are queued for auto-resend (not failed)
        Connector.INSTANCE.disConnect();
        pumpUntil(() -> !Connector.INSTANCE.isConnected());
        String[] texts = {"We open at nine", "Closed on Sunday"};
        ChatMessage[] queued = {type(chat, texts[0]), type(chat, texts[1])};
        for (ChatMessage q : queued) {
            pumpUntil(() -> new ChatMessage(null, stored(q)).checkNeedAutoReSend());
            assertFalse(stored(q).hasFlag(ChatMessageFlag.G2MsgTransportFailed));
        }

        // the app connects again and the home screen logs in on resume: each queued text goes out once
        ChatConnectionBridge.control.refresh();
        SignedInUser.allowedHomePermissions();
        Robolectric.buildActivity(HomeActivity.class).setup();
        pumpUntil(() -> ConnectionManager2.ConnectionHolder.instance.isLoggedIn());
        for (int i = 0; i < queued.length; i++) {
            ChatMessage q = queued[i];
            String text = texts[i];
            java.util.function.LongSupplier sends = () -> me.server.logLines().stream().filter(l -> l.contains("POST /im/message/send")
                    && l.contains(text) && l.contains("\"isGroupChat\":false")).count();
            pumpUntil(() -> stored(q).hasFlag(ChatMessageFlag.G2MsgTransported) && sends.getAsLong() > 0);
            assertFalse(stored(q).hasFlag(ChatMessageFlag.G2MsgTransportFailed));
            assertFalse(stored(q).hasFlag(ChatMessageFlag.G2MsgTransporting));
            assertEquals(1, sends.getAsLong());   // sent once
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(texts)), other.poll().stream()
                .map(m -> m.getAsJsonObject("message").get("smsContent").getAsString()).collect(java.util.stream.Collectors.toSet()));
        assertTrue(stored(sent).hasFlag(ChatMessageFlag.G2MsgTransportFailed));   // the timed-out text is not resent
    }

    /** Types text in the open chat and sends it; the message as the chat shows it. */
    private static ChatMessage type(ChatActivity chat, String text) throws Exception {
        send(chat, text);
        java.util.function.Predicate<ChatMessage> typed = m -> m.getTChatMessage().getMessage_content().contains(text);
        pumpUntil(() -> chat.getMessageAdapter().getMessages().stream().anyMatch(typed));
        return chat.getMessageAdapter().getMessages().stream().filter(typed).findFirst().get();
    }

    /** Types text in the chat's field and taps send, once it shows. */
    private static void send(ChatActivity chat, String text) throws Exception {
        Screen.type(chat, R.id.edit_text, text);
        pumpUntil(chat.findViewById(R.id.btn_chat_send)::isShown);
        Screen.tap(chat, R.id.btn_chat_send);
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
