package com.tz.android.businessline.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.fcm.FcmPushTokenHolder;
import com.dt.client.android.analytics.DTDBHelper;
import com.dt.client.android.analytics.bean.DTEventBean;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Firebase push. Google Play services hands a message to the app as a broadcast, which
// the library's FcmBroadcastProcessor turns into a start of the app's MESSAGING_EVENT service;
// Robolectric records the start and the test runs that service with it.
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static final AtomicInteger NEXT = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aRefreshedTokenIsKeptAndReportedAfterLogin() throws Exception {
        String token = "token-" + NEXT.incrementAndGet();
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        SignedInUser.pumpUntil(() -> token.equals(FcmPushTokenHolder.token));

        SignedInUser user = SignedInUser.create(false);
        SignedInUser.pumpUntil(() -> user.server.logLines().stream().anyMatch(l ->
                l.contains("/bussiness/device/reportPushToken") && l.contains("pushToken=FCM." + token + ".")));
        // the server keeps it for the user: reported over REST, and registered by the device's native core
        assertTrue(user.server.pushToken(user.userId).startsWith("FCM." + token + "."));
        assertTrue(user.server.devicePushTokens(user.userId).stream().anyMatch(t -> t.startsWith(token + ".")));
    }

    @Test
    public void aTextPushBecomesANotificationEvent() throws Exception {
        String content = "Your number is ready " + NEXT.incrementAndGet();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "m-" + content.hashCode())
                .putExtra("from", "sender-1")
                .putExtra("msgType", "253")
                .putExtra("displayName", "EasyLine")
                .putExtra("content", content));
        SignedInUser.pumpUntil(() -> stored(content));
    }

    // Push types 249-252 carry an IM message in metaData ("k1": its type), which the native parser
    // (its stand-in) reads: a call record (4205) that comes by push is saved to the call history
    @Test
    public void aCallRecordByPushIsSavedToTheCallHistory() throws Exception {
        SignedInUser.create(true);
        long recordId = 8000000L + NEXT.incrementAndGet();
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-" + recordId)
                .putExtra("from", "sender-1").putExtra("msgType", "250").putExtra("content", "Call from 2125550142")
                .putExtra("metaData", "{\"k1\":4205,\"msgId\":\"" + recordId + "\",\"status\":1,\"duration\":7,\"clientNum\":\"12125550142\"}"));
        long account = app.hub.ChatCallbacks.messageInfo == null ? 0L : app.hub.ChatCallbacks.messageInfo.getId();
        SignedInUser.pumpUntil(() -> !com.tz.android.businessline.core.module_defs.IncomingMessageDispatchTest.offMain(() ->
                app.calldb.CallDatabaseHolder.getDatabase().getCallDao().getBaseDao().getByUserAndRecordMsgId(recordId, account)).isEmpty());
    }

    static boolean stored(String text) {
        List<DTEventBean> events = DTDBHelper.getEventListByLimit(0, 1000);
        for (DTEventBean e : events) {
            if (e.getData() != null && e.getData().contains(text)) return true;
        }
        return false;
    }

    /** Google Play services' part: a broadcast becomes the start of the app's messaging service. */
    public static void deliver(Intent broadcast) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        broadcast.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
        new FcmBroadcastProcessor(app).process(broadcast);
        SignedInUser.pumpUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedService();
            while (next != null && !"com.google.firebase.MESSAGING_EVENT".equals(next.getAction())) {
                shadowOf(app).getNextStartedService();
                next = shadowOf(app).peekNextStartedService();
            }
            return next != null;
        });
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(MyFirebaseMessagingService.class, start).create().startCommand(0, 1);
    }
}
