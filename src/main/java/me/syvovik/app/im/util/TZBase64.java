/*
 * Passes byte arrays and strings to native encode and decode routines, with the flag (DEFAULT 0 or
 * WEBSAFE 1) passed through unchanged.
 */
package me.syvovik.app.im.util;

public class TZBase64 {
    public static final int DEFAULT = 0;
    public static final int WEBSAFE = 1;

    public static native byte[] nativeDecode(String str, int i);

    public static native String nativeEncode(byte[] bArr, int i);

    public static String encode(byte[] buffer, int flag) {
        return nativeEncode(buffer, flag);
    }

    public static byte[] decode(String base64, int flag) {
        return nativeDecode(base64, flag);
    }
}
