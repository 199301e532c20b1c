/*
 * Stand-in for the work of the native IM core (libtzim, loaded by me.syvovik.app.im.CPPModule),
 * which cannot be had here. ShadowTpClientForJNI hands the native methods of TpClientForJNI to
 * this class. It keeps what the native core keeps (device id, activation, login token, message
 * ids, the connection), sends and receives messages (a long poll after login; offline messages on
 * request), talks to the app's server (standin.server.StandInServer, address from the
 * settings easyline.server.host / easyline.server.port) over HTTP on its own worker thread, and
 * answers through the TpClientForJNI.INSTANCE.on* callbacks on the main looper. For calls it also
 * does the call engine's part (ShadowTZCallForJNI): call requests to the server's gateway, the media
 * server list, and joining and leaving a call's media session, answered through TZCallForJNI.on*.
 */
package standin.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.tz.common.datatype.DTGetSMSGatewayExCmd;
import com.tz.common.datatype.DTPrepareLocalCallInfoCmd;
import com.tz.common.datatype.DTPstnCallRequestCmd;
import com.tz.common.datatype.DTQueryRtcServerListCmd;
import com.tz.common.datatype.DTRegisterPushToken;
import com.tz.common.datatype.DTResignCallRecordingURLCmd;

import me.syvovik.app.im.call.TZCallForJNI;
import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTCommonRestCallResponse;
import me.syvovik.app.im.datatype.DTGetSMSGatewayExResponse;
import me.syvovik.app.im.datatype.DTLoginCmd;
import me.syvovik.app.im.datatype.DTLoginResponse;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.DTPrepareLocalCallInfoResponse;
import me.syvovik.app.im.datatype.DTPstnCallRequestResponse;
import me.syvovik.app.im.datatype.DTQueryRtcServerListResponse;
import me.syvovik.app.im.datatype.DTCallRecording;
import me.syvovik.app.im.datatype.DTResignCallRecordingURLResponse;
import me.syvovik.app.im.datatype.PGSInfo;
import me.syvovik.app.im.datatype.RtcServerList;
import me.syvovik.app.im.datatype.SMSGatewayItem;
import me.syvovik.app.im.datatype.SipProvider;
import me.syvovik.app.im.datatype.message.DTCallSignalMessage;
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSInMsg;
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSOutMsgSync;
import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.tp.TpClientForJNI;

final class NativeCore {

    static final String HOST_PROPERTY = "easyline.server.host";
    static final String PORT_PROPERTY = "easyline.server.port";
    /** 1 = DN1, 3 = PN1 (TpClientForJNI.isDN1/isPN1). */
    static final String BUILD_TYPE_PROPERTY = "easyline.buildType";

    static final int RESTCALL_LOGIN = 0x0102;
    static final int RESTCALL_COMMON = 2304;
    static final int RESTCALL_QUERY_RTC_SERVER_LIST = 567;
    static final int RESTCALL_APPLY_PSTN_CALL = 784;
    static final int RESTCALL_PREPARE_LOCAL_CALL = 794;
    static final int RESTCALL_GET_SMS_GATEWAY = 560;
    static final int RESTCALL_CALL_RECORDING_URL = 1538;
    static final int RESTCALL_REGISTER_PUSH_TOKEN = 770;
    static final int TOKEN_VERSION = 1;
    /** result codes of onClientConnected: 0 = connected, anything else but 10/15 = failed */
    static final int CONNECT_OK = 0;
    static final int CONNECT_FAILED = 1;

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tzim-standin");
        t.setDaemon(true);
        return t;
    });
    private static Handler mainHandler;

    private static volatile boolean connecting;
    private static volatile boolean connected;
    private static volatile String session;
    private static volatile String serverBase;
    private static String clientVersion = "";
    private static String myName;
    private static String originDeviceId;
    // in memory while no context is set; in the preferences file "tzim_standin" after
    private static String deviceId;
    private static long userId;
    private static long elraniaId;
    private static String token;
    private static int startMessageId;
    private static long lastMessageId;
    private static String pollingSession;
    private static final Gson gson = new Gson();

    static {
        GatewayProxy.install();
    }

    private NativeCore() {}

    // ---------------------------------------------------------------- state

    static synchronized void init() {
        SharedPreferences prefs = prefs();
        deviceId = prefs == null ? null : prefs.getString("deviceId", null);
        userId = prefs == null ? 0 : prefs.getLong("userId", 0);
        elraniaId = prefs == null ? 0 : prefs.getLong("elraniaId", 0);
        token = prefs == null ? null : prefs.getString("token", null);
        startMessageId = prefs == null ? 0 : prefs.getInt("startMessageId", 0);
        lastMessageId = prefs == null ? 0 : prefs.getLong("lastMessageId", 0);
        originDeviceId = null;
    }

    static synchronized void reset() {
        connected = false;
        connecting = false;
        session = null;
    }

    static void setCurrentVersion(short major, short minor, short build) {
        clientVersion = major + "." + minor + "." + build;
    }

    static int buildType() {
        return Integer.getInteger(BUILD_TYPE_PROPERTY, 3);
    }

    /** Stable per install: made from the platform's ANDROID_ID, or once at random when there is none. */
    static synchronized String originDeviceId() {
        if (originDeviceId == null) {
            SharedPreferences prefs = prefs();
            String stored = prefs == null ? null : prefs.getString("originDeviceId", null);
            if (stored == null) {
                Context context = TpClientForJNI.INSTANCE.getApplicationContext();
                String androidId = context == null ? null
                        : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                stored = md5Hex(androidId != null ? androidId : UUID.randomUUID().toString());
                if (prefs != null) {
                    prefs.edit().putString("originDeviceId", stored).apply();
                }
            }
            originDeviceId = stored;
        }
        return originDeviceId;
    }

    static synchronized String deviceId() {
        return deviceId != null ? deviceId : originDeviceId();
    }

    static synchronized void saveDeviceId(String id) {
        deviceId = id;
        save();
    }

    static synchronized void saveActive(long user, long elrania, short startMsgId, String tok) {
        userId = user;
        elraniaId = elrania;
        startMessageId = startMsgId;
        token = tok;
        save();
    }

    static synchronized void setMyInfo(String name, long user) {
        myName = name;
        if (user != 0) {
            userId = user;
        }
    }

    static synchronized long userId() {
        return userId;
    }

    static synchronized String loginToken() {
        return token;
    }

    static boolean isConnected() {
        return connected;
    }

    static boolean isConnecting() {
        return connecting;
    }

    private static SharedPreferences prefs() {
        Context context = TpClientForJNI.INSTANCE.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("tzim_standin", Context.MODE_PRIVATE);
    }

    private static void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("deviceId", deviceId).putLong("userId", userId).putLong("elraniaId", elraniaId)
                    .putString("token", token).putInt("startMessageId", startMessageId)
                    .putLong("lastMessageId", lastMessageId).apply();
        }
    }

    // ---------------------------------------------------------------- server choice and connection

    /** The edge server: the one the settings name; null when none is set. */
    static String[] bestServer() {
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null || port.isEmpty() || "0".equals(port)) {
            return null;
        }
        return new String[]{System.getProperty(HOST_PROPERTY, "127.0.0.1"), port};
    }

    static boolean connect(String ip, int port) {
        if (ip == null || ip.isEmpty() || port <= 0) {
            return false;
        }
        connecting = true;
        worker.execute(() -> {
            String base = "http://" + ip + ":" + port;
            JsonObject req = new JsonObject();
            req.addProperty("deviceId", deviceId());
            req.addProperty("clientVersion", clientVersion);
            JsonObject answer;
            try {
                answer = JsonParser.parseString(post(base + "/im/connect", req.toString())).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                answer = null;
            }
            connecting = false;
            if (answer != null && answer.get("result").getAsInt() == 0) {
                serverBase = base;
                session = answer.get("session").getAsString();
                connected = true;
                int serverId = answer.get("serverId").getAsInt();
                long local = 0x7F000001L;   // 127.0.0.1, the address this side connects from
                main(() -> TpClientForJNI.INSTANCE.onClientConnected(userId(), serverId, local, CONNECT_OK, "", port));
            } else {
                main(() -> TpClientForJNI.INSTANCE.onClientConnected(userId(), 0, 0L, CONNECT_FAILED, "", port));
            }
        });
        return true;
    }

    static void disconnect() {
        String s = session;
        String base = serverBase;
        connected = false;
        connecting = false;
        session = null;
        if (s != null) {
            worker.execute(() -> {
                JsonObject req = new JsonObject();
                req.addProperty("session", s);
                try {
                    post(base + "/im/disconnect", req.toString());
                } catch (IOException ignored) {
                    // the server is gone: the connection is closed either way
                }
            });
        }
    }

    /** The connection broke under a request: the Java side hears onClientDisconnected, as from a dead socket. */
    private static void lost() {
        if (connected) {
            connected = false;
            session = null;
            main(() -> TpClientForJNI.INSTANCE.onClientDisconnected(-1));
        }
    }

    // ---------------------------------------------------------------- rest calls

    static void restCall(int type, String siteId, Object cmd) {
        if (type == RESTCALL_LOGIN && cmd instanceof DTLoginCmd) {
            worker.execute(() -> login((DTLoginCmd) cmd));
        } else if (type == RESTCALL_COMMON && cmd instanceof DTCommonRestCallCmd) {
            worker.execute(() -> commonRestCall(siteId, (DTCommonRestCallCmd) cmd));
        } else if (type == RESTCALL_APPLY_PSTN_CALL && cmd instanceof DTPstnCallRequestCmd) {
            worker.execute(() -> applyPstnCall((DTPstnCallRequestCmd) cmd));
        } else if (type == RESTCALL_QUERY_RTC_SERVER_LIST && cmd instanceof DTQueryRtcServerListCmd) {
            worker.execute(() -> queryRtcServerList((DTQueryRtcServerListCmd) cmd));
        } else if (type == RESTCALL_PREPARE_LOCAL_CALL && cmd instanceof DTPrepareLocalCallInfoCmd) {
            worker.execute(() -> prepareLocalCall((DTPrepareLocalCallInfoCmd) cmd));
        } else if (type == RESTCALL_GET_SMS_GATEWAY && cmd instanceof DTGetSMSGatewayExCmd) {
            worker.execute(() -> smsGateways((DTGetSMSGatewayExCmd) cmd));
        } else if (type == RESTCALL_CALL_RECORDING_URL && cmd instanceof DTResignCallRecordingURLCmd) {
            worker.execute(() -> callRecordingUrl((DTResignCallRecordingURLCmd) cmd));
        } else if (type == RESTCALL_REGISTER_PUSH_TOKEN && cmd instanceof DTRegisterPushToken) {
            worker.execute(() -> registerPushToken((DTRegisterPushToken) cmd));
        } else {
            System.err.println("tzim-standin: rest call type " + type + " (" + (cmd == null ? null : cmd.getClass().getName())
                    + ") is not served by the stand-in");
        }
    }

    private static void login(DTLoginCmd cmd) {
        DTLoginResponse response = new DTLoginResponse();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("loginType", cmd.loginType);
        req.addProperty("deviceId", deviceId());
        req.addProperty("userId", userId());
        req.addProperty("token", loginToken());
        req.addProperty("clientInfo", cmd.clientInfo);
        req.addProperty("androidId", cmd.androidId);
        req.addProperty("presenceStatus", cmd.presenceStatus);
        if (cmd.loginStr != null) {
            // the server keeps passwords as MD5 hex, as the app's set/reset-password requests send them
            JsonObject cred = JsonParser.parseString(cmd.loginStr).getAsJsonObject();
            JsonElement password = cred.get("password");
            if (password != null && !password.isJsonNull()) {
                cred.addProperty("password", md5Hex(password.getAsString()));
            }
            req.addProperty("loginStr", cred.toString());
        }
        try {
            if (!connected) {
                throw new IOException("not connected");
            }
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/login", req.toString())).getAsJsonObject();
            response.errCode = answer.get("errCode").getAsInt();
            response.result = response.errCode == 0 ? 1 : 0;
            if (answer.has("reason")) {
                response.reason = answer.get("reason").getAsString();
            }
            if (response.errCode == 0) {
                response.userId = answer.get("userId").getAsLong();
                response.elraniaId = answer.get("elraniaId").getAsLong();
                response.deviceId = answer.get("deviceId").getAsString();
                synchronized (NativeCore.class) {
                    userId = response.userId;
                    elraniaId = response.elraniaId;
                    deviceId = response.deviceId;
                    token = answer.get("token").getAsString();
                    startMessageId = answer.get("startMessageId").getAsInt();
                    save();
                }
                startPolling(session);
            }
        } catch (IOException | RuntimeException e) {
            lost();
            response.errCode = -1;
            response.reason = String.valueOf(e.getMessage());
        }
        main(() -> TpClientForJNI.INSTANCE.onLoginResponse(response));
    }

    /** This device's push token (and its provider type) for the logged-in user, answered through onRegisterPushToken. */
    private static void registerPushToken(DTRegisterPushToken cmd) {
        DTRestCallBase response = new DTRestCallBase();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("pushToken", cmd.pushToken);
        req.addProperty("pushServerProviderType", cmd.pushServerProviderType);
        try {
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/pushToken/register", req.toString())).getAsJsonObject();
            response.errCode = answer.get("errCode").getAsInt();
            response.result = response.errCode == 0 ? 1 : 0;
        } catch (IOException | RuntimeException e) {
            lost();
            response.errCode = -1;
        }
        main(() -> TpClientForJNI.INSTANCE.onRegisterPushToken(response));
    }

    /**
     * One edge REST call: apiName is the path, payload holds Method, Body (POST params as a JSON
     * string) and Headers, apiParams the GET query. The server's answer goes back unread as
     * responseData, under the command's tag and cookie.
     */
    private static void commonRestCall(String siteId, DTCommonRestCallCmd cmd) {
        if (!connected) {
            // a request sent on no connection gets no answer; the caller's timeout reports it
            return;
        }
        // a command with no payload (the older encoders) names its api without the slash and sends its params as a query
        JsonObject payload = cmd.payload == null ? new JsonObject() : JsonParser.parseString(cmd.payload).getAsJsonObject();
        String method = payload.has("Method") ? payload.get("Method").getAsString() : cmd.payload == null ? "GET" : "POST";
        StringBuilder url = new StringBuilder(serverBase).append(String.valueOf(cmd.apiName).startsWith("/") ? "" : "/").append(cmd.apiName);
        if (cmd.apiParams != null && !cmd.apiParams.isEmpty()) {
            url.append('?').append(encodeQuery(cmd.apiParams));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url.toString()).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(30000);
            c.setRequestProperty("X-Session", session);
            c.setRequestProperty("X-Device-Id", deviceId());
            c.setRequestProperty("X-User-Id", String.valueOf(userId()));
            c.setRequestProperty("X-Site-Id", siteId == null ? "" : siteId);
            if (loginToken() != null) {
                c.setRequestProperty("X-Token", loginToken());
            }
            if (payload.has("Headers")) {
                for (Map.Entry<String, JsonElement> h : payload.getAsJsonObject("Headers").entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue().getAsString());
                }
            }
            if ("POST".equals(method)) {
                c.setDoOutput(true);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(payload.has("Body") ? payload.get("Body").getAsString().getBytes(StandardCharsets.UTF_8) : new byte[0]);
                }
            }
            String body = read(c.getInputStream());
            DTCommonRestCallResponse response = new DTCommonRestCallResponse();
            response.commandTag = cmd.commandTag;
            response.commandCookie = cmd.commandCookie;
            response.result = 1;
            response.responseData = body;
            main(() -> TpClientForJNI.INSTANCE.onRestCallResponse(RESTCALL_COMMON, response));
        } catch (IOException e) {
            lost();
        }
    }

    // ---------------------------------------------------------------- calls

    /** The session of the call this device placed last or answers now (the server's call id). */
    private static volatile long callSessionId;

    /**
     * A call to a phone number: the server's gateway takes it (transaction, session and the gateway
     * agent the call request message goes to) and answers through onApplyPstnCallResponse.
     */
    private static void applyPstnCall(DTPstnCallRequestCmd cmd) {
        DTPstnCallRequestResponse response = new DTPstnCallRequestResponse();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("callerPhoneNumber", cmd.callerPhoneNumber == null ? null : cmd.callerPhoneNumber.fullNumber);
        req.addProperty("targetPhoneNumber", cmd.targetPhoneNumber == null ? null : cmd.targetPhoneNumber.fullNumber);
        try {
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/call/apply", req.toString())).getAsJsonObject();
            response.errCode = answer.get("errCode").getAsInt();
            response.result = response.errCode == 0 ? 1 : 0;
            if (response.errCode == 0) {
                response.transactionId = answer.get("transactionId").getAsLong();
                response.securityToken = answer.get("securityToken").getAsString();
                callSessionId = answer.get("sessionId").getAsLong();
                PGSInfo pgs = new PGSInfo();
                pgs.agentId = answer.get("agentId").getAsString();
                SipProvider sip = new SipProvider();
                sip.phoneNumber = cmd.targetPhoneNumber;
                pgs.sipProviderList = new ArrayList<>();
                pgs.sipProviderList.add(sip);
                response.pgsList = new ArrayList<>();
                response.pgsList.add(pgs);
            }
        } catch (IOException | RuntimeException e) {
            lost();
            response.errCode = -1;
        }
        main(() -> TpClientForJNI.INSTANCE.onApplyPstnCallResponse(response));
    }

    /** The media (RTC) servers: the stand-in's one, which needs no ping to be chosen. */
    private static void queryRtcServerList(DTQueryRtcServerListCmd cmd) {
        DTQueryRtcServerListResponse response = new DTQueryRtcServerListResponse();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        response.result = 1;
        RtcServerList list = new RtcServerList();
        list.sessionType = cmd.sessionType;
        list.isoCountryCode = cmd.isoCountryCode;
        list.isHostRole = true;
        list.serverIpList = new ArrayList<>();
        list.serverIdList = new ArrayList<>();
        list.serverIdList.add(1L);
        response.rtcServerList = list;
        main(() -> TpClientForJNI.INSTANCE.onRestCallResponse(RESTCALL_QUERY_RTC_SERVER_LIST, response));
    }

    /** The server's SMS gateway for each target number of a text (DtPstnHelper.querySmsGateway). */
    private static void smsGateways(DTGetSMSGatewayExCmd cmd) {
        DTGetSMSGatewayExResponse response = new DTGetSMSGatewayExResponse();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.add("targets", gson.toJsonTree(cmd.targetPhoneNumberList));
        req.addProperty("privatePhoneNumber", cmd.privatePhoneNumber);
        try {
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/sms/gateway", req.toString())).getAsJsonObject();
            response.errCode = answer.get("errCode").getAsInt();
            response.result = response.errCode == 0 ? 1 : 0;
            response.gatewayList = new ArrayList<>();
            for (JsonElement e : answer.getAsJsonArray("gatewayList")) {
                response.gatewayList.add(gson.fromJson(e, SMSGatewayItem.class));
            }
        } catch (IOException | RuntimeException e) {
            lost();
            response.errCode = -1;
        }
        main(() -> TpClientForJNI.INSTANCE.onRestCallResponse(RESTCALL_GET_SMS_GATEWAY, response));
    }

    /** Where a call recording of this user is played from (the push "recording ready" names its id). */
    private static void callRecordingUrl(DTResignCallRecordingURLCmd cmd) {
        DTResignCallRecordingURLResponse response = new DTResignCallRecordingURLResponse();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("recordID", cmd.recordID);
        try {
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/call/recording", req.toString())).getAsJsonObject();
            response.errCode = answer.get("errCode").getAsInt();
            response.result = response.errCode == 0 ? 1 : 0;
            if (response.errCode == 0) {
                response.recordInfo = gson.fromJson(answer.get("recordInfo"), DTCallRecording.class);
                response.userId = answer.get("userId").getAsLong();
            } else {
                response.reason = answer.get("reason").getAsString();
            }
        } catch (IOException | RuntimeException e) {
            lost();
            response.errCode = -1;
        }
        main(() -> TpClientForJNI.INSTANCE.onResignCallRecordURLResponse(response));
        main(() -> TpClientForJNI.INSTANCE.onRestCallResponse(RESTCALL_CALL_RECORDING_URL, response));   // also as a rest call answer, as other listeners take it
    }

    /** A call through the phone's dialer: the server readies the business line to put the next call from the bound phone through. */
    private static void prepareLocalCall(DTPrepareLocalCallInfoCmd cmd) {
        DTPrepareLocalCallInfoResponse response = new DTPrepareLocalCallInfoResponse();
        response.commandCookie = cmd.commandCookie;
        response.commandTag = cmd.commandTag;
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("localCallInfo", cmd.localCallInfo);
        try {
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/call/prepareLocal", req.toString())).getAsJsonObject();
            response.errCode = answer.get("errCode").getAsInt();
            response.result = response.errCode == 0 ? 1 : 0;
            if (response.errCode == 0) {
                response.phoneNumber = answer.get("phoneNumber").getAsString();
                response.numberId = answer.get("numberId").getAsLong();
                response.isBindingPhoneNumber = answer.get("isBindingPhoneNumber").getAsBoolean();
            }
        } catch (IOException | RuntimeException e) {
            lost();
            response.errCode = -1;
        }
        main(() -> TpClientForJNI.INSTANCE.onPrepareLocalCallInfoResponse(response));
    }

    /**
     * The call engine joins the media session of a call: the one this device's call request opened
     * (outgoing), or the one the incoming call signal names. The session is created at once on the
     * stand-in's media server, and the engine reports it connected.
     */
    static void joinCall(TZCallForJNI call, DTCallSignalMessage incoming) {
        long sessionId = incoming != null ? incoming.getSessionId() : callSessionId;
        callSessionId = sessionId;
        if (incoming == null) {
            main(() -> call.onCallCreated(sessionId, 0, sessionId));
        } else {
            main(call::onCallConnected);
        }
    }

    /** The other end of the call is dialed on the media session: it is reached at once. */
    static void callUser(TZCallForJNI call) {
        main(call::onCallConnected);
    }

    /** This device leaves the media session: the server ends the call for the other side too. */
    static void leaveCall() {
        long sessionId = callSessionId;
        if (sessionId == 0) {
            return;
        }
        callSessionId = 0;
        worker.execute(() -> {
            JsonObject req = new JsonObject();
            req.addProperty("session", session);
            req.addProperty("sessionId", sessionId);
            try {
                post(serverBase + "/im/call/leave", req.toString());
            } catch (IOException e) {
                lost();
            }
        });
    }

    // ---------------------------------------------------------------- messages

    /** Ids of this device's messages: on from the start id the server gave at activation, never reused. */
    static synchronized long allocMessageId() {
        lastMessageId = Math.max(lastMessageId, startMessageId) + 1;
        save();
        return lastMessageId;
    }

    /** The server queues the message for its addressee; its acceptance is the delivery ack to the sender. */
    static void sendMessage(DTMessage message) {
        if (message.getMsgId() == null) {
            // a message handed over without an id (the call engine's ring signal) gets the next one
            message.setMsgId(String.valueOf(allocMessageId()));
        }
        JsonObject req = new JsonObject();
        req.addProperty("className", message.getClass().getName());
        req.add("message", gsonFor(message.getClass()).toJsonTree(message));
        worker.execute(() -> send(req, message.getMsgId()));
    }

    /** Gson for a message class: a field that a subclass hides (DtSmsToPstnMessage.content) is written once, the subclass's. */
    static Gson gsonFor(Class<?> type) {
        return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                for (Class<?> c = type; f.getDeclaringClass().isAssignableFrom(type) && c != f.getDeclaringClass(); c = c.getSuperclass()) {
                    try {
                        c.getDeclaredField(f.getName());
                        return true;
                    } catch (NoSuchFieldException e) {
                        // not hidden at this level
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> c) {
                return false;
            }
        }).create();
    }

    /**
     * A business text to a phone number (first = the business line's member id, second = the
     * message id, as this stand-in reads the signature): the user holding that number gets it as
     * DTEnterpriseSMSInMsg from the sender's number.
     */
    static void sendEnterpriseSmsOut(long memberId, String number, byte type, String text, long msgId) {
        DTEnterpriseSMSOutMsgSync message = new DTEnterpriseSMSOutMsgSync();
        message.setMemberId(memberId);
        message.setClientNum(number);
        message.setSmsType(type);
        message.setSmsContent(text);
        message.setMsgId(String.valueOf(msgId));
        message.setSenderId(String.valueOf(userId()));
        message.setMsgTime(System.currentTimeMillis());
        JsonObject req = new JsonObject();
        req.addProperty("className", message.getClass().getName());
        req.addProperty("deliverAs", DTEnterpriseSMSInMsg.class.getName());
        req.addProperty("to", number);
        req.add("message", gson.toJsonTree(message));
        worker.execute(() -> send(req, message.getMsgId()));
    }

    private static void send(JsonObject req, String msgId) {
        if (!connected) {
            // no answer on no connection: the app's message timeout reports it
            return;
        }
        req.addProperty("session", session);
        try {
            JsonObject answer = JsonParser.parseString(post(serverBase + "/im/message/send", req.toString())).getAsJsonObject();
            boolean accepted = answer.get("result").getAsInt() == 0;
            if (msgId != null && msgId.matches("[0-9]+")) {
                // acks name messages by their numeric id; a signal sent with no id gets none
                long id = Long.parseLong(msgId);
                main(() -> TpClientForJNI.INSTANCE.onMessageDeliverAckConfirm(id, accepted));
            }
        } catch (IOException e) {
            lost();
        }
    }

    static void requestAllOfflineMessages() {
        worker.execute(() -> {
            if (!connected) {
                return;
            }
            JsonObject req = new JsonObject();
            req.addProperty("session", session);
            try {
                JsonObject answer = JsonParser.parseString(post(serverBase + "/im/message/offline", req.toString())).getAsJsonObject();
                deliver(answer.getAsJsonArray("messages"), true);
            } catch (IOException e) {
                lost();
            }
        });
    }

    /** After login: a long poll on its own thread hands each message for this user to onMessageIn. */
    private static synchronized void startPolling(String pollSession) {
        if (pollSession.equals(pollingSession)) {
            return;   // a new login on the same connection: its poll runs already
        }
        pollingSession = pollSession;
        Thread poller = new Thread(() -> {
            JsonObject req = new JsonObject();
            req.addProperty("session", pollSession);
            while (connected && pollSession.equals(session)) {
                try {
                    JsonObject answer = JsonParser.parseString(post(serverBase + "/im/message/poll", req.toString())).getAsJsonObject();
                    if (answer.has("deviceDeActive") && pollSession.equals(session)) {
                        // the account signed in on another device: this one is deactivated
                        String by = answer.get("deviceDeActive").getAsString();
                        String me = deviceId();
                        main(() -> TpClientForJNI.INSTANCE.onDeviceDeActive(me, by, 1));
                        lost();   // the server ended this connection
                    }
                    if (answer.get("result").getAsInt() != 0) {
                        return;
                    }
                    deliver(answer.getAsJsonArray("messages"), false);
                } catch (IOException e) {
                    if (pollSession.equals(session)) {
                        lost();
                    }
                    return;
                }
            }
        }, "tzim-standin-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private static void deliver(JsonArray messages, boolean offline) {
        for (JsonElement e : messages == null ? new JsonArray() : messages) {
            JsonObject envelope = e.getAsJsonObject();
            DTMessage message;
            try {
                Class<?> type = Class.forName(envelope.get("className").getAsString());
                message = (DTMessage) gsonFor(type).fromJson(envelope.get("message"), type);   // a field a subclass hides is read once
            } catch (ClassNotFoundException ex) {
                System.err.println("tzim-standin: message of unknown class " + envelope.get("className"));
                continue;
            }
            message.setOffline(offline);
            main(() -> TpClientForJNI.INSTANCE.onMessageIn(message));
        }
    }

    // ---------------------------------------------------------------- helpers

    static void main(Runnable r) {
        synchronized (NativeCore.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    private static String encodeQuery(String raw) {
        StringBuilder sb = new StringBuilder();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(k, StandardCharsets.UTF_8)).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private static String post(String url, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return read(c.getInputStream());
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static String md5Hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
