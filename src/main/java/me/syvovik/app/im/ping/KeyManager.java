package me.syvovik.app.im.ping;

/**
 * Keys that sign the navigation server requests. They live in the native library, like the other
 * secrets of the client; none is kept in Java.
 */
public class KeyManager {
    public static native String getCurrentKey();

    public static native boolean isSupportKey(String keyId);
}
