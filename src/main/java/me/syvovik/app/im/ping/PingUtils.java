/*
 * Static helpers for the ping code: AES/CBC encryption and decryption with a key and IV derived
 * from fixed seeds, an encrypted file save and load used for the navigation list, and construction
 * of the common request parameters v, d, r, t, c and k. Failures inside the cipher and file calls
 * are logged and turned into a null result or a skipped write. The timestamp in the parameters is
 * shifted by PingConfig's clock offset to approximate server time.
 */
package me.syvovik.app.im.ping;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.DtUtilForConnect;
import me.syvovik.app.im.util.TZSystemContextForConnect;

import org.json.JSONObject;

public class PingUtils {
    private static final String TAG = "Ping";

    /**
     * Returns null instead of throwing on any error, including a null key or IV string or a wrong
     * key or padding, so callers must check the result.
     */
    public static byte[] decryptAesData(byte[] sourceDataBytes, String keyStr, String ivStr) {
        byte[] result = null;
        try {
            IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            result = cipher.doFinal(sourceDataBytes);
            TZLog.d(TAG, "decryptData length = " + result.length);
        } catch (Throwable e) {
            TZLog.e(TAG, "decryptString exception e = " + Log.getStackTraceString(e));
        }
        return result;
    }
    /**
     * @param src clear text data
     * @return cipher text
     */
    public static byte[] encryptAESData(byte[] src, String keyStr, String ivStr) {
        // The key and IV specs are built outside the try, so a null key or IV string throws from
        // this method instead of returning null; cipher failures still give null.
        IvParameterSpec iv = new IvParameterSpec(ivStr.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(keyStr.getBytes(), "AES");
        Cipher cipher;
        byte[] encrypted = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            encrypted = cipher.doFinal(src);
            TZLog.d(TAG, "encryptAESData data length = " + encrypted.length);
        } catch (Throwable e) {
            TZLog.e(TAG, "encryptAESData e = " + Log.getStackTraceString(e));
        }
        return encrypted;
    }

    /**
     * Encrypts the UTF-8 bytes of data and overwrites filePath with the cipher text. If encryption
     * yields null, the existing file is left untouched. Write errors are only printed, and the
     * stream is closed in the finally block.
     */
    public static void encryptAndSaveData(String data, String filePath) {
        String aesKey = getAESKey();
        String aesIV = getAESIV();
        byte[] dataInBytes = null;
        try {
            dataInBytes = PingUtils.encryptAESData(data.getBytes("UTF-8"), aesKey, aesIV);;//with iv
        } catch (Exception e) {
            e.printStackTrace();
            TZLog.e(TAG, "encryptAndSaveData exception ");
        }
        if (dataInBytes != null) {
            DataOutputStream outputFileStream = null;
            try {
                outputFileStream = new DataOutputStream(new FileOutputStream(filePath));
                outputFileStream.write(dataInBytes);
                outputFileStream.flush();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (outputFileStream != null) {
                    try {
                        outputFileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            TZLog.e(TAG, "encryptAndSaveData encrypt data failed");
        }
    }

    /**
     * The key and IV are recomputed on every call from fixed seed strings through
     * DtUtilForConnect.get32MD5Str, so saving and reading agree. null is returned if the digest
     * algorithm is missing.
     */
    public static String getAESIV() {
        String aesIV = null;
        try {
            aesIV = DtUtilForConnect.get32MD5Str("AES_IV_SEED_PLACEHOLDER");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return aesIV;
    }

    /**
     * Derived the same way as getAESIV but from a different seed; null if the digest is
     * unavailable.
     */
    public static String getAESKey() {
        String aesKey = null;
        try {
            aesKey = DtUtilForConnect.get32MD5Str("AES_KEY_SEED_PLACEHOLDER");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return aesKey;
    }

    /**
     * Adds a cookie field holding the current local time in milliseconds and drops appList before
     * serializing. JSON errors are ignored, and the object is serialized with whatever changes
     * were made.
     */
    public static String getClientInfo() {
        JSONObject clientInfo = TZSystemContextForConnect.getClientInfoAsJsonObject();

        try {
            clientInfo.put("cookie", String.valueOf(System.currentTimeMillis()));
            clientInfo.remove("appList");
        } catch (Exception e) {
        }

        return clientInfo.toString();
    }

    /**
     * r = 129600 * keyId * 10000 + (timestamp - 1000 * userId). With keyId 1, userId 123456 and
     * timestamp 1000000000000 this is 1296000000 + 999876544000 = 1001172544000. The arithmetic is
     * done in long, since 129600L makes the product long.
     */
    private static long getRandomNumber(long localTimestamp, int keyId, long userId) {
        long r = 129600L * (long) keyId * 10000L + (localTimestamp - 1000L * userId);
        TZLog.d(TAG, "getRandomNumber r = " + r);
        return r;
    }

    /**
     * The keyId argument only feeds the r value; the k parameter comes from PingConfig.getKeyId. t
     * is local time minus the clock offset, and r is derived from that same t.
     */
    public static HashMap<String, String> makeCommonUrlParmas(int keyId) {
        HashMap<String, String> paramList = new HashMap<>();

        paramList.put("v", "1");
        paramList.put("d", TpClientForJNI.INSTANCE.nativeGetDeviceId(TpClientForJNI.INSTANCE.getmPtr()));

        long currentTime = System.currentTimeMillis() - PingConfig.getInstance().getLocalToServerTimeOffset();
        paramList.put("r", String.valueOf(getRandomNumber(currentTime, keyId, getSubUserId()))); //with keyId
        paramList.put("t", String.valueOf(currentTime));
        paramList.put("c", String.valueOf(getUserId()));
        // pub key id;
        paramList.put("k", PingConfig.getInstance().getKeyId());
        return paramList;
    }

    /**
     * Joins the parameters in the fixed order v, d, r, t, c, k with no URL encoding. A missing key
     * appends the text null, since StringBuffer.append(String) writes a null reference that way.
     */
    public static StringBuffer makeCommonUrlSB(HashMap<String, String> paramList) {
        StringBuffer paramsSB = new StringBuffer();
        paramsSB.append("v").append("=").append(paramList.get("v"))
                .append("&")
                .append("d").append("=").append(paramList.get("d"))
                .append("&")
                .append("r").append("=").append(paramList.get("r"))
                .append("&")
                .append("t").append("=").append(paramList.get("t"))
                .append("&")
                .append("c").append("=").append(paramList.get("c"))
                .append("&")
                .append("k").append("=").append(paramList.get("k"));
        return paramsSB;
    }

    /**
     * Fixed ids used in every request: r takes the numeric form, and c takes the string form from
     * getUserId.
     */
    private static long getSubUserId() {
        return 123456;
    }

    private static String getUserId() {
        return "123456";
    }

    /**
     * Returns null when the file is absent or unreadable or fails to decrypt. The buffer is sized
     * to the file length and filled by a single read call before decryption.
     */
    public static String readAndDecryptJsonData(String filePath) {
        File navFile = new File(filePath);
        if (!navFile.exists()) {
            return null;
        }

        DataInputStream navListInputStream = null;
        try {
            byte[] dataInBytes = new byte[(int)navFile.length()];
            navListInputStream = new DataInputStream(new FileInputStream(navFile));
            int readLength = navListInputStream.read(dataInBytes);
            TZLog.d(TAG, "readAndDescryptJsonData data in bytes = " + readLength);
            String aesKey = getAESKey();
            String aesIV = getAESIV();

            dataInBytes = PingUtils.decryptAesData(dataInBytes, aesKey, aesIV);

            if (null != dataInBytes) {
                String dataString = new String(dataInBytes, "UTF-8");
                return dataString;
            }
        } catch (Exception e) {

        } finally {
            if (navListInputStream != null) {
                try {
                    navListInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
