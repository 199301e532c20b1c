package me.syvovik.app.im.util;

/**
 * Phone number parsing in the native library. The handle passed as ptr is created with the object.
 */
public class PhoneNumberParserForJNI {
    private final long mPtr;

    public PhoneNumberParserForJNI() {
        mPtr = nativeCreate();
    }

    public long getmPtr() {
        return mPtr;
    }

    public native long nativeCreate();

    /**
     * Country calling code of the number, e.g. 1 for +1 415 555 0100.
     */
    public native short nativeGetCountryCode(long ptr, String phoneNumber);
}
