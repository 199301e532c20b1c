/*
 * Stand-in for the native methods of me.syvovik.app.im.tp.TpClientForJNI (native library libtzim,
 * loaded by CPPModule), which cannot be had here. A Robolectric shadow (listed in
 * src/test/resources/robolectric.properties): each native method the app calls on its start,
 * connect, login, edge-REST and message path is answered by NativeCore, which talks to the stand-in server
 * and calls back through TpClientForJNI.INSTANCE.on* on the main looper. The Java code of
 * TpClientForJNI itself runs unchanged.
 */
package standin.im;

import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.tp.PingResult;
import me.syvovik.app.im.tp.TpClientForJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TpClientForJNI.class, isInAndroidSdk = false)
public class ShadowTpClientForJNI {

    @Implementation
    protected void nativeInit() {
        NativeCore.init();
    }

    @Implementation
    protected void nativeDestroy() {
        NativeCore.disconnect();
    }

    @Implementation
    protected void nativeReset(long ptr) {
        NativeCore.disconnect();
        NativeCore.reset();
    }

    @Implementation
    protected static int nativeGetBuildType() {
        return NativeCore.buildType();
    }

    @Implementation
    protected static void nativeSetCurrentVersion(short major, short minor, short build) {
        NativeCore.setCurrentVersion(major, minor, build);
    }

    /** Drives the native timers; the stand-in's work runs on its own thread, so there is nothing to do here. */
    @Implementation
    protected void nativeHeartbeat(long ptr) {
    }

    /** The stand-in has one edge server, the one the settings name: the ping picks it at once. */
    @Implementation
    protected PingResult nativePing(long ptr, long id, String host, int port) {
        PingResult result = new PingResult();
        String[] best = NativeCore.bestServer();
        if (best == null) {
            result.result = -1;
        } else {
            result.result = 0;
            result.serverAddress = best[0];
            result.port = Integer.parseInt(best[1]);
        }
        return result;
    }

    @Implementation
    protected boolean nativeConnect(long ptr, String ip, int port, int hint) {
        return NativeCore.connect(ip, port);
    }

    @Implementation
    protected void nativeDisconnect(long ptr) {
        NativeCore.disconnect();
    }

    @Implementation
    protected boolean nativeIsConnected(long ptr) {
        return NativeCore.isConnected();
    }

    @Implementation
    protected boolean nativeIsConnecting(long ptr) {
        return NativeCore.isConnecting();
    }

    @Implementation
    protected long nativeGetUserId(long ptr) {
        return NativeCore.userId();
    }

    @Implementation
    protected String nativeGetDeviceId(long ptr) {
        return NativeCore.deviceId();
    }

    @Implementation
    protected String nativeGetDeviceIdOrgin(long ptr) {
        return NativeCore.originDeviceId();
    }

    @Implementation
    protected String nativeGetLoginToken(long ptr) {
        return NativeCore.loginToken();
    }

    @Implementation
    protected int nativeGetTokenVersion(long ptr) {
        return NativeCore.TOKEN_VERSION;
    }

    @Implementation
    protected void nativeSaveActive(long ptr, long firstValue, long secondValue, short flag, String text) {
        NativeCore.saveActive(firstValue, secondValue, flag, text);
    }

    @Implementation
    protected void nativeSaveDeviceId(long ptr, String deviceId) {
        NativeCore.saveDeviceId(deviceId);
    }

    @Implementation
    protected void nativeSetMyInfo(long ptr, String name, String nick, String phone, long userId) {
        NativeCore.setMyInfo(name, userId);
    }

    @Implementation
    protected long nativeAllocMessageId(long ptr) {
        return NativeCore.allocMessageId();
    }

    @Implementation
    protected void nativeSendMessage(long ptr, DTMessage dtMessage) {
        NativeCore.sendMessage(dtMessage);
    }

    @Implementation
    protected void nativeSendEnterpriseSMSOutMsgSync(long ptr, long first, String number, byte type, String text, long second) {
        NativeCore.sendEnterpriseSmsOut(first, number, type, text, second);
    }

    @Implementation
    protected void nativeRequestAllOfflineMessage(long ptr) {
        NativeCore.requestAllOfflineMessages();
    }

    @Implementation
    protected void nativeRestCall_impl(long prt, int type, String siteId, Object obj) {
        NativeCore.restCall(type, siteId, obj);
    }
}
