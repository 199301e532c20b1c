/*
 * Stand-in for the native call engine behind me.syvovik.app.im.call.TZCallForJNI (native library
 * libtzim), which cannot be had here. A Robolectric shadow (listed in
 * src/test/resources/robolectric.properties): the native methods the call path uses to set up,
 * place and end a call are answered by NativeCore, which joins and leaves the call's session on
 * the stand-in server and calls back through the object's on* methods on the main looper. The
 * engine's handle (mPtr) is set when a call is set up, as the native code sets it. Native methods
 * not listed here (audio and network settings, statistics) do nothing and return 0/null; so do
 * those of RtcPingClient (instrumented too), as the media server list names no address to ping.
 */
package standin.im;

import java.util.concurrent.atomic.AtomicLong;

import me.syvovik.app.im.call.TZCallForJNI;
import me.syvovik.app.im.datatype.message.DTCallSignalMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = TZCallForJNI.class, isInAndroidSdk = false)
public class ShadowTZCallForJNI {

    private static final AtomicLong nextHandle = new AtomicLong(1);

    @RealObject
    private TZCallForJNI realCall;

    /** An outgoing call: the engine opens the media session of the call request. */
    @Implementation
    protected void nativeInit(long msgId, boolean isIncoming) {
        ReflectionHelpers.setField(realCall, "mPtr", nextHandle.getAndIncrement());
        NativeCore.joinCall(realCall, null);
    }

    /** An answered incoming call: the engine joins the session the call signal names. */
    @Implementation
    protected void nativeInit(long msgId, DTCallSignalMessage msg, boolean isIncoming) {
        ReflectionHelpers.setField(realCall, "mPtr", nextHandle.getAndIncrement());
        NativeCore.joinCall(realCall, msg);
    }

    @Implementation
    protected void nativeCallUser(long userID, long userId, boolean isAudio, boolean isVideo, boolean isMuted,
                                  long callUserId, long calledUserId, int callType, boolean isPstnCall,
                                  long rootReportNodeId, long sessionid, String nativeCallUuid) {
        NativeCore.callUser(realCall);
    }

    @Implementation
    protected void nativeEndCall(long ptr) {
        NativeCore.leaveCall();
    }
}
