/*
 * Hashes a string with MD5 and returns the first 16 lowercase hex characters of the digest, that
 * is, its first 8 bytes; the input is encoded with data.getBytes().
 */
package me.syvovik.app.im.util;

import java.security.MessageDigest;

public class CryptoUtils {
    public static String get32MD5Str(String data) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // Integer.toHexString drops the leading zero, so byte 0x0A yields "a" and gets "0"
                // prepended, keeping two characters per byte.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            return md5StrBuff.toString().substring(0, 16);
        } catch (Throwable e) {
            // Any failure, such as a NullPointerException for null data, leaves through here
            // unwrapped.
            throw CryptoUtils.<RuntimeException>sneakyThrow(e);
        }

    }

    // rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
