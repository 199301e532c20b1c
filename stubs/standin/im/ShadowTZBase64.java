/*
 * Stand-in for the native Base64 codec behind me.syvovik.app.im.util.TZBase64 (in libtzim), which
 * cannot be had here. A Robolectric shadow that hands on to java.util.Base64: DEFAULT is the
 * standard alphabet, WEBSAFE the URL-safe one.
 */
package standin.im;

import me.syvovik.app.im.util.TZBase64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Base64;

@Implements(value = TZBase64.class, isInAndroidSdk = false)
public class ShadowTZBase64 {

    @Implementation
    protected static byte[] nativeDecode(String str, int flag) {
        return (flag == TZBase64.WEBSAFE ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(str);
    }

    @Implementation
    protected static String nativeEncode(byte[] bytes, int flag) {
        return (flag == TZBase64.WEBSAFE ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(bytes);
    }
}
