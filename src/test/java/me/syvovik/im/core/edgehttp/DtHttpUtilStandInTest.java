package me.syvovik.im.core.edgehttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import me.elrania.s3library.Jus3UtilJni;
import me.syvovik.app.im.CPPModule;
import me.syvovik.app.im.datatype.DTLoginCmd;
import me.syvovik.app.im.datatype.DTLoginResponse;
import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.core.account.login.model.BLRegisterResponse;
import me.syvovik.im.core.connect.Connector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

// The native core's stand-in (stubs/standin/im) and the app's server stand-in (stubs/standin/server),
// driven through the app's own code: CPPModule starts, Connector connects, the device registers and logs
// in (as login/DeviceRegistrant and LoginHelper send it), binds a number and sets a password, logs in
// with number + password, locks a business number from a search, and edge requests store a per-user
// setting and read it back; an auto-reply text is stored and its list read raw (String callback);
// a message goes to a second phone and an answer comes back.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DtHttpUtilStandInTest {

    private final TpClientForJNI tp = TpClientForJNI.INSTANCE;

    @Test
    public void accountAndSettingGoThroughTheNativeCoreToTheServer() throws Exception {
        StandInServer server = StandInServer.startFromSetting();
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // System.loadLibrary("tzim") / ("Jus3Util") are no-ops in the instrumented classes
        assertTrue(CPPModule.INSTANCE.initModule(app));
        new Jus3UtilJni(0, 0);
        Connector.INSTANCE.startConnect(null, null, false);
        pumpUntil(Connector.INSTANCE::isConnected);

        // device activation, then device login
        DtRequestParams register = params("osType", 2, "deviceId", tp.nativeGetDeviceId(tp.getmPtr()),
                "tokenVersion", tp.nativeGetTokenVersion(tp.getmPtr()));
        AtomicReference<DtBaseModel<BLRegisterResponse>> registered = new AtomicReference<>();
        DtHttpUtil.INSTANCE.edgeRequest("/bussiness/user/register", "88", register, false,
                new DtRequestCallBack<DtBaseModel<BLRegisterResponse>>() {
                    @Override
                    public void onRequestSuccessful(DtBaseModel<BLRegisterResponse> response) {
                        registered.set(response);
                    }
                });
        pumpUntil(() -> registered.get() != null);
        BLRegisterResponse activation = registered.get().getData();
        tp.nativeSaveActive(tp.getmPtr(), activation.getUserId(), activation.getElraniaId(),
                (short) (int) activation.getStartMessageId(), activation.getToken());
        DTLoginResponse login = login(1, null);
        assertEquals(0, login.errCode);
        assertEquals((long) activation.getUserId(), login.userId);
        DtHttpUtil.INSTANCE.setLoginUserId(login.userId);

        // number + password: the SMS code comes from the server's log
        edge("/bussiness/sms/sendCode", false, params("countryCode", 1, "phoneNum", "4155550123"));
        String smsLine = server.logLines().stream().filter(l -> l.startsWith("SMS to +1 4155550123")).findFirst().get();
        String code = smsLine.substring(smsLine.length() - 4);
        assertEquals(1, edge("/bussiness/user/bindingPhone", false,
                params("phoneNum", "4155550123", "confirmCode", code, "countryCode", 1)).get("Result").getAsInt());
        assertEquals(1, edge("/bussiness/user/setPassword", false,
                params("phoneNum", "4155550123", "password", md5("s3cret!"))).get("Result").getAsInt());
        assertEquals(6101, login(2, "{\"phoneNum\":\"4155550123\",\"password\":\"wrong\"}").errCode);
        assertEquals(login.userId, login(2, "{\"phoneNum\":\"4155550123\",\"password\":\"s3cret!\"}").userId);

        JsonObject info = edge("/bussiness/user/info", true, params("userId", login.userId)).getAsJsonObject("data");
        assertEquals("4155550123", info.get("phoneNum").getAsString());
        assertEquals(1, info.get("setPwd").getAsInt());
        assertEquals(0, info.get("setSub").getAsInt());

        // a number from the area-code search, locked, then held by a subscription that the test grants
        String number = edge("/number/query/list", true, params("isoCC", "US", "areaCode", "415"))
                .getAsJsonArray("data").get(0).getAsJsonObject().get("phoneNumber").getAsString();
        assertEquals(1, edge("/number/lock", true, params("phoneNumber", number, "countryCode", 1, "providerId", 1))
                .get("Result").getAsInt());
        server.grantSubscription(login.userId, number, "bussiness_plan_999_1", 30);
        info = edge("/bussiness/user/info", true, params("userId", login.userId)).getAsJsonObject("data");
        assertEquals(1, info.get("setSub").getAsInt());
        assertEquals(number, info.getAsJsonObject("teamInfo").get("teamPhoneNum").getAsString());

        // a per-user setting: forwarding switched on, then its status read back
        String team = tp.nativeGetDeviceId(tp.getmPtr());
        assertEquals(1, edge("/bussiness/forward/switchSetting", false,
                params("teamPhoneNum", team, "forwardType", 1)).get("Result").getAsInt());
        assertEquals(1, edge("/bussiness/forward/switch/status", true, params("teamPhoneNum", team))
                .getAsJsonObject("data").get("forwardType").getAsInt());

        // auto-reply texts as the settings screens send them (URL-encoded), read back through a
        // String callback: the raw answer, as ReplyMsgListLoader parses it
        edge("/bussiness/reply/msg/add", false, params("msgType", "2", "msgContent", URLEncoder.encode("Closed now, back at 9!", StandardCharsets.UTF_8),
                "msgUrl", "", "msgTitle", URLEncoder.encode("Closed", StandardCharsets.UTF_8)));
        edge("/bussiness/reply/msg/status", true, params("status", 1, "type", "2"));
        AtomicReference<String> raw = new AtomicReference<>();
        DtHttpUtil.INSTANCE.edgeGet("/bussiness/reply/msg/list", "88", params("msgType", "2"), true,
                new DtRequestCallBack<String>() {
                    @Override
                    public void onRequestSuccessful(String response) {
                        raw.set(response);
                    }
                });
        pumpUntil(() -> raw.get() != null);
        JsonObject replies = JsonParser.parseString(raw.get()).getAsJsonObject().getAsJsonObject("data");
        assertEquals(1, replies.get("status").getAsInt());
        assertEquals("Closed now, back at 9!", replies.getAsJsonArray("msgList").get(0).getAsJsonObject()
                .get("msgContent").getAsString());

        // messages: a second phone (speaking to the server as its own core would) gets this device's
        // message, the sender hears the delivery ack, and the answer comes in through onMessageIn
        String other = post("/im/connect", "{\"deviceId\":\"phone-b\"}").get("session").getAsString();
        JsonObject b = post("/bussiness/user/register", "{\"deviceId\":\"phone-b\"}").getAsJsonObject("data");
        post("/im/login", "{\"session\":\"" + other + "\",\"loginType\":1,\"deviceId\":\"phone-b\",\"token\":\""
                + b.get("token").getAsString() + "\"}");
        AtomicReference<Long> ack = new AtomicReference<>();
        AtomicReference<DTMessage> in = new AtomicReference<>();
        tp.addNativeCallback(new TpClientForJNI.SimpleNativeCallback() {
            @Override
            public void onMessageDeliverAckConfirm(long msgId, boolean confirmed) {
                ack.set(confirmed ? msgId : -msgId);
            }

            @Override
            public void onMessageIn(DTMessage message) {
                in.set(message);
            }
        });
        DTMessage hello = new DTMessage();
        long msgId = tp.nativeAllocMessageId(tp.getmPtr());
        hello.setMsgId(String.valueOf(msgId));
        hello.setConversationUserId(b.get("userId").getAsString());
        hello.setContent("hello");
        tp.nativeSendMessage(tp.getmPtr(), hello);
        pumpUntil(() -> ack.get() != null);
        assertEquals(msgId, (long) ack.get());
        JsonObject got = post("/im/message/poll", "{\"session\":\"" + other + "\"}").getAsJsonArray("messages")
                .get(0).getAsJsonObject().getAsJsonObject("message");
        assertEquals("hello", got.get("content").getAsString());
        post("/im/message/send", "{\"session\":\"" + other + "\",\"className\":\"" + DTMessage.class.getName()
                + "\",\"message\":{\"msgId\":\"7\",\"conversationUserId\":\"" + login.userId + "\",\"content\":\"hi back\"}}");
        pumpUntil(() -> in.get() != null);
        assertEquals("hi back", in.get().getContent());
        assertEquals(b.get("userId").getAsString(), in.get().getSenderId());
    }

    /** The second phone's requests, straight to the server. */
    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty(StandInServer.PORT_PROPERTY) + path)
                .openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The login command as login/LoginHelper.sendLoginCommand sends it (type 1 = device, 2 = phone). */
    private DTLoginResponse login(int type, String loginStr) throws InterruptedException {
        AtomicReference<DTLoginResponse> response = new AtomicReference<>();
        TpClientForJNI.SimpleNativeCallback callback = new TpClientForJNI.SimpleNativeCallback() {
            @Override
            public void onLoginResponse(DTLoginResponse r) {
                response.set(r);
            }
        };
        tp.addNativeCallback(callback);
        DTLoginCmd cmd = new DTLoginCmd();
        cmd.loginType = type;
        cmd.presenceStatus = 2;
        cmd.loginStr = loginStr;
        tp.nativeRestCall(tp.getmPtr(), 0x0102, cmd);
        pumpUntil(() -> response.get() != null);
        tp.removeNativeCallback(callback);
        return response.get();
    }

    /** One edge request through DtHttpUtil; GET for the read-only paths, as ApiService2 sends them. */
    private static JsonObject edge(String path, boolean get, DtRequestParams params) throws InterruptedException {
        AtomicReference<JsonObject> answer = new AtomicReference<>();
        DtRequestCallBack<JsonObject> callBack = new DtRequestCallBack<JsonObject>() {
            @Override
            public void onRequestSuccessful(JsonObject response) {
                answer.set(response);
            }
        };
        if (get) {
            DtHttpUtil.INSTANCE.edgeGet(path, "88", params, true, callBack);
        } else {
            DtHttpUtil.INSTANCE.edgeRequest(path, "88", params, false, callBack);
        }
        pumpUntil(() -> answer.get() != null);
        return answer.get();
    }

    private static DtRequestParams params(Object... keyValues) {
        DtRequestParams p = new DtRequestParams();
        for (int i = 0; i < keyValues.length; i += 2) {
            p.add((String) keyValues[i], keyValues[i + 1]);
        }
        return p;
    }

    /** As app/util3/PasswordUtils.encrypt: the app sends passwords as MD5 hex. */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
