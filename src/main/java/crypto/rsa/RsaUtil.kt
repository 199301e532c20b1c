/*
 * Encrypts bytes with an RSA public key supplied as Base64 of an X.509 encoding, using PKCS#1 v1.5
 * padding. Input is split into chunks, each encrypted by a separate doFinal call, and the
 * resulting blocks are joined in order.
 */
package crypto.rsa

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaUtil {

    @JvmStatic
    fun encrypt(pubKey: String, data: ByteArray): ByteArray{
        val buffer = Base64.decode(pubKey, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(buffer)
        val keyFactory = KeyFactory.getInstance("RSA")
        val keyPublic: PublicKey = keyFactory.generatePublic(keySpec)

        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic)

        val inputLen = data.size
        val out = ByteArrayOutputStream()
        var offSet = 0
        var cache: ByteArray?
        var i = 0

        // 对数据分段加密 (blocks of at most 117 bytes)
        while (inputLen - offSet > 0) {
            // Example: 250 bytes give chunks at offsets 0, 117 and 234 of sizes 117, 117 and 16;
            // empty data skips the loop and returns an empty array.
            cache = if (inputLen - offSet > 117) {
                cipher.doFinal(data, offSet, 117)
            } else {
                cipher.doFinal(data, offSet, inputLen - offSet)
            }
            out.write(cache, 0, cache!!.size)
            i++
            offSet = i * 117
        }
        val encryptedData = out.toByteArray()
        out.close()
        return encryptedData
    }
}
