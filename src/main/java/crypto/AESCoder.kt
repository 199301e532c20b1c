package crypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import me.syvovik.app.im.util.TZBase64

/**
 * AES/CBC with a zero IV over Base64 text, the form in which the server sends a number's block list.
 */
object AESCoder {

    /**
     * This build's own key, shared with the stand-in server; not the key of any published build.
     */
    val PHONE_NUMBER_BLOCK_KEY: ByteArray = "this-build-key16".toByteArray()

    fun DecryptString(data: String, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        return cipher.doFinal(TZBase64.decode(data, TZBase64.WEBSAFE))
    }
}
