/*
 * Turns a password string into an AES key and decrypts Base64 text with AES in CBC mode and PKCS7
 * padding, returning UTF-8 text. Callers first get a key from createKeySpec or deriveKey, then
 * pass it with each ciphertext to decryptBase64. Every decryption uses the single fixed IV below.
 * Key derivation failures in createKeySpec become null, while decryption failures propagate as
 * exceptions.
 */
package app.crypto

import android.util.Base64
import logging.Logger
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {

    /**
     * Shared by every decryption, so ciphertext must have been made with this same 16-byte vector;
     * AES-CBC needs a block-sized IV, and a different one garbles the first decrypted block.
     */
    private val IV = byteArrayOf(1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0)

    // Decryption
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun decryptBase64(skeySpec: SecretKeySpec?, encrypted: String?): String {

        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught
            // here and reaches the caller.
            val encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP)
            val original = decryptAes(skeySpec, IV, encryptedBytes)
            return String(original, Charset.forName("UTF-8"))        //Use String constructor
        } catch (e: UnsupportedEncodingException) {
            Logger.logError("UnsupportedEncodingException")
            throw GeneralSecurityException(e)
        }
    }

    /**
     * Swallows any derivation exception after logging and returns null, so callers must null-check
     * before decrypting.
     */
    @JvmStatic
    fun createKeySpec(encryptionKey: String): SecretKeySpec? {
        try {
            return deriveKey(encryptionKey)
        } catch (e: Exception) {
            Logger.log("initEncryption: Failed")
        }

        return null
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Builds a new Cipher on each call; a wrong key or corrupted data usually fails in doFinal
     * with BadPaddingException.
     */
    private fun decryptAes(skeySpec: SecretKeySpec?, iv: ByteArray, encrypted: ByteArray): ByteArray {
        val decryptCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        val ivSpec = IvParameterSpec(iv)

        decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)
        return decryptCipher.doFinal(encrypted)
    }

    /**
     * Hashes the UTF-8 password with SHA-256, so any password, e.g. "abc" (3 bytes), yields a
     * 32-byte AES-256 key, and equal passwords always give equal keys.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun deriveKey(password: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = password.toByteArray(charset("UTF-8"))
        digest.update(bytes, 0, bytes.size)
        val key = digest.digest()
        return SecretKeySpec(key, "AES")
    }
}
