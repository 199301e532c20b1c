/*
 * Stand-in for the native utilities behind me.syvovik.app.im.util.TZUtilForJNI (in libtzim), which
 * cannot be had here. A Robolectric shadow of the natives the app calls: the MD5 of a text (lower-case
 * hex of its UTF-8 bytes), and the IM message a push carries in its metaData (FcmPushHandler, push types
 * 249-252): "k1" is the message type, which picks the message's class as the core's messages name them
 * (NativeCore.deliver); the other keys are the message's fields by name.
 */
package standin.im;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.util.TZUtilForJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TZUtilForJNI.class, isInAndroidSdk = false)
public class ShadowTZUtilForJNI {

    /** The message classes by message type, as the server's messages come in; other types are plain DTMessages. */
    private static final Map<Integer, String> CLASSES = Map.of(8, "DTCallSignalMessage",
            513, "DtPstnCallRequestResponseMessage", 514, "DtPstnCallResultMessage", 520, "DtPstnCallRingNotificationMessage",
            592, "DTVoiceMailRecordNotifyMessage", 4200, "DTEnterpriseSMSInMsg", 4205, "DTEnterpriseCallMsg",
            4206, "DTEnterpriseCallMsg", 4208, "DTEnterpriseCallMarkMsg");

    @Implementation
    protected static String nativeMd5HexDigest(String valueForMd5) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(valueForMd5.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    @Implementation
    protected static DTMessage nativeJson2TDmsg(int msgType, String jsonMsg) throws ClassNotFoundException {
        Class<?> type = Class.forName("me.syvovik.app.im.datatype.message." + CLASSES.getOrDefault(msgType, "DTMessage"));
        DTMessage message = (DTMessage) NativeCore.gsonFor(type).fromJson(jsonMsg, type);
        message.setMsgType(msgType);
        return message;
    }
}
