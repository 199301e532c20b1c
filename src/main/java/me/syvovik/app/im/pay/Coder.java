package me.syvovik.app.im.pay;

import android.util.Base64;

/**
 * Base64 text of request parameters, as the signed navigation requests carry them.
 */
public class Coder {
    public static String encryptBASE64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
