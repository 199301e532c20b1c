package app.util3;

import java.nio.charset.StandardCharsets;

/**
 * Passwords are never sent as typed: the request carries their MD5 digest in hex.
 */
public final class PasswordUtils {
    public static String encrypt(String password) {
        return Md5Util.md5Hex(password.getBytes(StandardCharsets.UTF_8));
    }
}
