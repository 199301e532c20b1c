/*
 * A second device speaks raw HTTP to StandInServer and sends a call record to the signed-in user.
 * The test then polls the Room call history until the record appears and checks its fields. post
 * writes a JSON body to a path on the server's published port and parses the reply. offMain runs a
 * query on a new thread and blocks for its result; MyFirebaseMessagingServiceTest reuses it. The
 * device must connect, register and log in before sending, in that order, since each step needs a
 * value from an earlier reply.
 */
package com.tz.android.businessline.core.module_defs;

import static org.junit.Assert.assertEquals;

import app.calldb.CallDatabaseHolder;
import app.hub.ChatCallbacks;
import app.calldb.CallHistoryEntity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// A message that comes in through the IM core is dispatched by its type; a call record
// (4205) goes to CallService, which keeps it in the call history database.
@RunWith(RobolectricTestRunner.class)
public class IncomingMessageDispatchTest {

    /**
     * A shared counter, so each record id in the run is different.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void anIncomingCallRecordIsSavedToTheCallHistory() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        long recordId = 7000000L + NEXT.incrementAndGet();

        // the other side speaks to the server as its own core would, sending the record of a call
        // from 2125550142 to this user's business number (4205, status 1 = answered)
        String device = "phone-dispatch-" + System.nanoTime();
        String session = post("/im/connect", "{\"deviceId\":\"" + device + "\"}").get("session").getAsString();
        JsonObject b = post("/bussiness/user/register", "{\"deviceId\":\"" + device + "\"}").getAsJsonObject("data");
        post("/im/login", "{\"session\":\"" + session + "\",\"loginType\":1,\"deviceId\":\"" + device + "\",\"token\":\""
                + b.get("token").getAsString() + "\"}");
        JsonObject sent = post("/im/message/send", "{\"session\":\"" + session + "\",\"to\":\"" + user.userId + "\","
                + "\"className\":\"" + DTEnterpriseCallMsg.class.getName() + "\",\"message\":{\"msgId\":\"" + recordId
                + "\",\"msgType\":4205,\"status\":1,\"duration\":42,\"clientNum\":\"2125550142\",\"msgTime\":" + System.currentTimeMillis() + "}}");
        // The test expects a result of 0 from the server for this send.
        assertEquals(0, sent.get("result").getAsInt());

        // History rows are keyed by the account id in ChatCallbacks.messageInfo, or by 0 when that
        // is not set.
        long account = ChatCallbacks.messageInfo == null ? 0L : ChatCallbacks.messageInfo.getId();
        // A one-slot array lets the lambda hand back the rows it read.
        List<CallHistoryEntity>[] rows = new List[1];
        SignedInUser.pumpUntil(() -> {
            rows[0] = offMain(() -> CallDatabaseHolder.getDatabase().getCallDao().getBaseDao().getByUserAndRecordMsgId(recordId, account));
            return rows[0] != null && !rows[0].isEmpty();
        });
        CallHistoryEntity row = rows[0].get(0);
        assertEquals("2125550142", row.callFrom);
        assertEquals(42L, row.duration);
        assertEquals(999, row.callByType);
    }

    /** Room refuses queries on the main thread. */
    public static <T> T offMain(java.util.concurrent.Callable<T> query) {
        // FutureTask.get blocks the caller until the thread finishes; a failing query surfaces as
        // an ExecutionException, which is wrapped again as a RuntimeException.
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(query);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject post(String path, String json) throws Exception {
        // The port comes from the system property named by StandInServer.PORT_PROPERTY.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty(StandInServer.PORT_PROPERTY) + path)
                .openConnection();
        // With output enabled and no method set, HttpURLConnection sends the request as a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // An HTTP error status throws from getInputStream, and a reply that is not a JSON object
        // throws from getAsJsonObject.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
