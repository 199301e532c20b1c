/*
 * Plays a second device signing in to the same account by posting to the server's /im/connect and
 * /im/login, then checks that this device sets AccountHolder's kicked-off flag and that the server
 * logged the sign-out. It checks that resuming Home shows the dialog, and that tapping OK clears
 * the flag, logs the user out and starts GuideActivity. Finally it signs in again from the guide
 * and expects the same user id. The steps must run in this order, since each step waits on state
 * the previous one leaves.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tz.android.account.ui.LoginActivity;
import com.tz.android.account.ui.LoginActivityTest;
import com.tz.android.businessline.GuideActivity;
import com.tz.android.businessline.HomeActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The account signs in with its password on another phone (played by the test through the
// stand-in server, as that phone's native core would); this device hears it is deactivated, tells
// the user on the next screen it shows, and OK ends the session and leads back to the guide, where the user signs in again.
@RunWith(RobolectricTestRunner.class)
public class KickOffTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void signingInOnAnotherPhoneSignsThisOneOut() throws Exception {
        SignedInUser user = SignedInUser.create(false);
        // The phone is put in the app's own format so the second device's login names the same
        // account.
        String phone = LoginActivityTest.appFormatPhone(user);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.POST_NOTIFICATIONS");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        // The flag must start false, or the wait below would pass at once.
        assertFalse(AccountHolder.isKickedOffByAnotherDevice);

        // nanoTime makes the device id new on each run, so the server treats it as a different
        // device from this one.
        String other = "other-phone-" + System.nanoTime();
        String session = post("/im/connect", "{\"deviceId\":\"" + other + "\"}").get("session").getAsString();
        // The credentials go as a JSON string nested inside the login body, with the password sent
        // as its MD5 hex.
        JsonObject cred = new JsonObject();
        cred.addProperty("phoneNum", phone);
        cred.addProperty("password", md5("Passw0rd!"));
        JsonObject login = new JsonObject();
        login.addProperty("session", session);
        login.addProperty("loginType", 2);
        login.addProperty("deviceId", other);
        login.addProperty("loginStr", cred.toString());
        // errCode 0 means the server accepted the second login.
        assertEquals(0, post("/im/login", login.toString()).get("errCode").getAsInt());

        pumpUntil(() -> AccountHolder.isKickedOffByAnotherDevice);
        // The server log must name this user and the other device, tying the sign-out to this
        // login.
        assertTrue(user.server.logLines().stream().anyMatch(l -> l.contains("of user " + user.userId + " signed out by device " + other)));

        // the user comes back to the app
        home.pause().resume();
        String told = app.getString(R.string.kickoff_by_other_device);
        // getText returns a CharSequence, so contentEquals compares the text itself rather than
        // String identity.
        pumpUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.tzui_dialog_tv_content);
            return content != null && told.contentEquals(content.getText());
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(told, Screen.text(dialog.findViewById(R.id.tzui_dialog_tv_content)));
        Screen.tap(dialog.findViewById(R.id.tzui_dialog_tv_positive));

        Intent[] guide = new Intent[1];
        pumpUntil(() -> {
            // Drains started intents until GuideActivity turns up, skipping any others; once it is
            // found the loop stops, so intents after it stay queued.
            for (Intent i; guide[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && GuideActivity.class.getName().equals(i.getComponent().getClassName())) guide[0] = i;
            }
            return guide[0] != null;
        });
        // OK both clears the flag and ends the session.
        assertFalse(AccountHolder.isKickedOffByAnotherDevice);
        assertFalse(AccountHolder.api.isLoggedIn());

        // and signs in again from the guide
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide[0]).setup().get();
        Screen.tap(g, R.id.tv_guide_login);
        // Tapping the guide's login button queues LoginActivity, which is built from that intent.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LoginActivityTest.signIn(screen, phone, "Passw0rd!");
        pumpUntil(() -> AccountHolder.currentUser != null);
        // Signing in again restores the same account, not a new one.
        assertEquals(user.userId, AccountHolder.currentUser.getUserId());
    }

    /**
     * new BigInteger(1, d) reads the digest as positive, and %032x pads it back to 32 hex digits;
     * a digest starting 0x00 would otherwise print as 30 digits.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Posts JSON to the local server on the port taken from the system property and parses the
     * whole reply as one JSON object; HttpURLConnection's getInputStream throws on an HTTP error
     * status, so a rejected request fails the test.
     */
    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty(StandInServer.PORT_PROPERTY) + path)
                .openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
