/*
 * Declares static native methods whose bodies live in a native library: an MD5 hex digest, string
 * encryption, phone-number decryption keyed by a device id, JSON-to-DTMessage conversion by
 * message type, and a device-id lookup. Calling any of them before a library that provides the
 * implementations is loaded throws UnsatisfiedLinkError.
 */
package me.syvovik.app.im.util;

import me.syvovik.app.im.datatype.message.DTMessage;

public class TZUtilForJNI {
	public static native String nativeMd5HexDigest(String valueForMd5);

	public static native String nativeGetEncrypt(String inputStr, String KEY);

	public static native String nativeGetDecryptPhoneNumber(
			String number_encryption, String keyDeviceId);

	public static native DTMessage nativeJson2TDmsg(int msgType, String jsonMsg);

	public static native String nativeGetDeviceId();
}
