/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-256 and returns lower-case hex, or "" when hashing
 * throws, including for a null input.
 */
package com.dt.client.android.analytics.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Lower-case hex digests: MD5 for the session id, SHA-256 for the push signature.
 */
public class DTMD5Utils {
    public static String MD5(String s) {
        return digest("MD5", s);
    }

    public static String sha256(String s) {
        return digest("SHA-256", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // "%02x" gives two digits per byte, so MD5 yields 32 characters and SHA-256 yields 64.
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
