/*
 * Plays a second user's device by calling the server's HTTP API directly instead of running the
 * app. create connects, registers, logs in, picks and locks a number in an area code, then grants
 * that user a subscription, and keeps the session, user id and number for later calls. text then
 * sends a business text from that number, and poll long-polls and adds what arrives to received.
 * Every request goes through post, which targets the local host at the port held in a system
 * property and parses each reply as one JSON object.
 */
package com.tz.android.businessline.chat;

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

import standin.server.StandInServer;

/**
 * The other user's phone, played by the test through the stand-in server's HTTP API as its own
 * native core would speak to it: a registered, logged-in device whose user holds a business number.
 */
final class SecondPhone {

    /**
     * Shared by every instance, so each phone created in the run gets its own counter value for
     * its device id and area code.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();
    /**
     * Picked by counter modulo ten: the first phone (n = 1) asks for 213, and the tenth (n = 10)
     * wraps round to 212.
     */
    private static final String[] AREAS = {"212", "213", "305", "312", "404", "469", "512", "617", "646", "702"};

    final String session;
    final long userId;
    final String businessNumber;
    /**
     * Grows on each poll and is never cleared, so it holds everything received since creation.
     */
    final List<JsonObject> received = new ArrayList<>();

    private SecondPhone(String session, long userId, String businessNumber) {
        this.session = session;
        this.userId = userId;
        this.businessNumber = businessNumber;
    }

    static SecondPhone create(StandInServer server) throws Exception {
        int n = NEXT.incrementAndGet();
        // The counter and the nano clock together keep this device id apart from those of earlier
        // phones.
        String device = "second-phone-" + n + "-" + System.nanoTime();
        // Connect comes first because login and the number requests need the session it returns.
        String session = post("/im/connect", "{\"deviceId\":\"" + device + "\"}", null).get("session").getAsString();
        JsonObject reg = post("/bussiness/user/register", "{\"deviceId\":\"" + device + "\"}", null).getAsJsonObject("data");
        // Login needs both the session from connect and the token from registration, so the three
        // calls must run in this order.
        post("/im/login", "{\"session\":\"" + session + "\",\"loginType\":1,\"deviceId\":\"" + device + "\",\"token\":\""
                + reg.get("token").getAsString() + "\"}", null);
        long userId = reg.get("userId").getAsLong();
        String area = AREAS[n % AREAS.length];
        // Takes the first number listed for the area; an empty list makes get(0) throw, and create
        // fails.
        String number = post("/number/query/list?isoCC=US&areaCode=" + area, "", session).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("phoneNumber").getAsString();
        post("/number/lock", "{\"phoneNumber\":\"" + number + "\",\"countryCode\":1,\"providerId\":1}", session);
        // The number must be locked first, because the subscription is granted for this user and
        // that number.
        server.grantSubscription(userId, number, "bussiness_plan_999_1", 30);
        return new SecondPhone(session, userId, number);
    }

    /** A business text from this phone's number to another number, as the native core sends one. */
    void text(String toNumber, String text) throws Exception {
        JsonObject message = new JsonObject();
        // Nano time modulo one billion gives at most nine digits: 12_345_678_901_234 becomes
        // "678901234".
        message.addProperty("msgId", String.valueOf(System.nanoTime() % 1_000_000_000L));
        message.addProperty("smsContent", text);
        message.addProperty("smsType", 1);
        JsonObject req = new JsonObject();
        req.addProperty("session", session);
        req.addProperty("className", "me.syvovik.app.im.datatype.message.DTEnterpriseSMSOutMsgSync");
        req.addProperty("deliverAs", "me.syvovik.app.im.datatype.message.DTEnterpriseSMSInMsg");
        req.addProperty("to", toNumber);
        req.add("message", message);
        post("/im/message/send", req.toString(), null);
    }

    /** Takes what the server holds for this phone (one long poll), adding it to received. */
    List<JsonObject> poll() throws Exception {
        JsonArray messages = post("/im/message/poll", "{\"session\":\"" + session + "\"}", null).getAsJsonArray("messages");
        for (JsonElement e : messages) {
            received.add(e.getAsJsonObject());
        }
        // Returns the whole accumulated list, not just what this poll brought.
        return received;
    }

    static JsonObject post(String path, String json, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty(StandInServer.PORT_PROPERTY) + path)
                .openConnection();
        if (session != null) c.setRequestProperty("X-Session", session);
        // An empty body means GET; any other body is written, and setDoOutput makes
        // HttpURLConnection send it as a POST.
        if (json.isEmpty()) {
            c.setRequestMethod("GET");
        } else {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the stream sends the request, and a reply with an error status makes
        // getInputStream throw.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
