package app.pstn;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.tz.android.businessline.setting.SettingsTab;
import com.tz.android.libcall.keypad.KeypadActivityTest;
import com.tz.android.libcall.voip.CallActivity;

import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

/**
 * The other end of a call: a second phone of another user, speaking to the stand-in server as its
 * own native core would (connect, register, login, poll; call requests and signals to the gateway),
 * with a business number of its own (a locked number and StandInServer.grantSubscription).
 */
public final class SecondPhone {

    /**
     * Shared by every SecondPhone in the JVM; each create takes the next value, which goes into
     * the device id and picks the area code.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();

    final String session;
    final long userId;
    public final String businessNumber;
    /**
     * Every message await has polled, in arrival order, including ones already returned; only
     * await reads or adds to it.
     */
    final List<JsonObject> received = new ArrayList<>();

    private SecondPhone(String session, long userId, String businessNumber) {
        this.session = session;
        this.userId = userId;
        this.businessNumber = businessNumber;
    }

    public static SecondPhone create(StandInServer server) throws Exception {
        int n = NEXT.incrementAndGet();
        // The counter keeps ids apart within this process, and the nanoTime suffix keeps them
        // apart from phones made by other test processes.
        String deviceId = "second-phone-" + n + "-" + System.nanoTime();
        String session = post("/im/connect", "{\"deviceId\":\"" + deviceId + "\"}", null).get("session").getAsString();
        JsonObject account = post("/bussiness/user/register", "{\"deviceId\":\"" + deviceId + "\"}", null).getAsJsonObject("data");
        post("/im/login", "{\"session\":\"" + session + "\",\"loginType\":1,\"deviceId\":\"" + deviceId + "\",\"token\":\""
                + account.get("token").getAsString() + "\"}", null);
        long userId = account.get("userId").getAsLong();
        // The area code runs through 620 to 699: n=1 gives 621, n=79 gives 699, n=80 gives 620 and
        // n=81 gives 621 again. The first free number is taken, so an empty list makes free.get(0)
        // throw IndexOutOfBoundsException.
        JsonArray free = get("/number/query/list?isoCC=US&areaCode=" + (620 + n % 80), session).getAsJsonArray("data");
        JsonObject number = free.get(0).getAsJsonObject();
        String phone = number.get("phoneNumber").getAsString();
        // The country code "1" matches the isoCC=US query. This request and the query are the only
        // ones that carry the session as X-Session.
        post("/number/lock", "{\"phoneNumber\":\"" + phone + "\",\"countryCode\":\"1\",\"providerId\":\""
                + number.get("providerId").getAsString() + "\"}", session);
        server.grantSubscription(userId, phone, "bussiness_plan_999_1", 30);
        return new SecondPhone(session, userId, phone);
    }

    /** Waits for the next message of the given type (msgType), keeping all it received. */
    public JsonObject await(int msgType) throws Exception {
        // A 20-second wall-clock deadline. Each pass first scans the kept messages and only then
        // polls once more, so a message that arrived while an earlier await was looking for
        // another type is still found. IncomingCallTest relies on this when it awaits 514 and then
        // 594.
        long until = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < until) {
            for (JsonObject m : received) {
                // The "taken" mark is written into the message itself, so a second await(8)
                // returns the next type-8 message rather than the same one. OutgoingCallTest
                // awaits type 8 twice this way.
                if (m.get("msgType").getAsInt() == msgType && !m.has("taken")) {
                    m.addProperty("taken", true);
                    return m;
                }
            }
            // Each poll entry wraps the message under "message". Appending keeps arrival order, so
            // the scan returns the oldest message not yet taken.
            for (JsonElement e : post("/im/message/poll", "{\"session\":\"" + session + "\"}", null).getAsJsonArray("messages")) {
                received.add(e.getAsJsonObject().getAsJsonObject("message"));
            }
        }
        // The error lists every message received, taken or not, to show what did arrive.
        throw new AssertionError("no message of type " + msgType + " in " + received);
    }

    /** A call signal to the gateway agent, as the app's DTCall sends them. */
    public void signal(int signalType, long sessionId) throws Exception {
        // Values the tests send include 21 (the other phone answers) and 6 (hang up). senderId is
        // this phone's userId as a string, and the msgId comes from nanoTime.
        JsonObject m = new JsonObject();
        m.addProperty("msgId", String.valueOf(System.nanoTime()));
        m.addProperty("senderId", String.valueOf(userId));
        m.addProperty("conversationUserId", "1000");
        m.addProperty("signalType", signalType);
        m.addProperty("sessionId", sessionId);
        send("me.syvovik.app.im.datatype.message.DTCallSignalMessage", m);
    }

    /** The session of the call ring() placed. */
    public long callSession;

    /** Calls the user's business number on a phone set for calls (KeypadActivityTest.phoneEnvironment) and opens the call screen that rings. */
    public CallActivity ring(SignedInUser me) throws Exception {
        KeypadActivityTest.phoneEnvironment(RuntimeEnvironment.getApplication());
        // Kept so a test can refer to the sessionId that the apply returned for this call.
        callSession = call(me.businessNumber);
        return SettingsTab.next(CallActivity.class);
    }

    /** Calls a number: the call request the app's call engine makes, then the request message to the gateway agent. */
    public long call(String number) throws Exception {
        JsonObject applied = post("/im/call/apply", "{\"session\":\"" + session + "\",\"callerPhoneNumber\":\"" + businessNumber
                + "\",\"targetPhoneNumber\":\"" + number + "\"}", null);
        // If the server refuses with a non-zero errCode, the assert fails before any request
        // message is sent.
        assertEquals(0, applied.get("errCode").getAsInt());
        JsonObject m = new JsonObject();
        m.addProperty("msgId", String.valueOf(System.nanoTime()));
        // The agentId from the apply addresses the request to the gateway agent, and the
        // transactionId it returned travels with the request.
        m.addProperty("conversationUserId", applied.get("agentId").getAsString());
        m.addProperty("transactionId", applied.get("transactionId").getAsLong());
        m.addProperty("calleePhoneNumber", number);
        send("me.syvovik.app.im.datatype.message.DtPstnCallRequestMessage", m);
        // The sessionId comes from the apply answer, not from a later message.
        return applied.get("sessionId").getAsLong();
    }

    private void send(String className, JsonObject message) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("className", className);
        req.add("message", message);
        // The server's result must be 0, so a refused message fails the test at the send rather
        // than at a later await.
        assertEquals(0, post("/im/message/send", req.toString(), null).get("result").getAsInt());
    }

    private static JsonObject get(String pathAndQuery, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + pathAndQuery).openConnection();
        c.setRequestProperty("X-Session", session);
        // HttpURLConnection throws IOException from getInputStream on an error status, so a failed
        // request surfaces as that exception. The whole body is read as UTF-8 and must be a JSON
        // object.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject post(String path, String json, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        // With output enabled and no method set, HttpURLConnection sends the request as a POST.
        c.setDoOutput(true);
        if (session != null) {
            c.setRequestProperty("X-Session", session);
        }
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String base() {
        // The port is read on every call, so the property must be set before the first request.
        return "http://127.0.0.1:" + System.getProperty(StandInServer.PORT_PROPERTY);
    }
}
