package me.syvovik.im.core.edgehttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import me.elrania.s3library.Jus3UtilJni;
import me.syvovik.app.im.CPPModule;
import me.syvovik.app.im.datatype.DTLoginCmd;
import me.syvovik.app.im.datatype.DTLoginResponse;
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
// driven through P01's own code: CPPModule starts, Connector connects, the device registers and logs
// in (as login/DeviceRegistrant and LoginHelper send it), binds a number and sets a password, logs in
// with number + password, and edge requests store a per-user setting and read it back.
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

        // a per-user setting: forwarding switched on, then its status read back
        String team = tp.nativeGetDeviceId(tp.getmPtr());
        assertEquals(1, edge("/bussiness/forward/switchSetting", false,
                params("teamPhoneNum", team, "forwardType", 1)).get("Result").getAsInt());
        assertEquals(1, edge("/bussiness/forward/switch/status", true, params("teamPhoneNum", team))
                .getAsJsonObject("data").get("forwardType").getAsInt());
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

    private static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
