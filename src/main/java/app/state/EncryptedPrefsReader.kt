package app.state

import android.content.SharedPreferences
import app.crypto.AesDecryptor
import com.weldatra.advodroid.WeldaTraApplication
import javax.crypto.spec.SecretKeySpec

/**
 * Reads string values from [SharedPreferences] and decrypts them with [AesDecryptor],
 * using a key built from the stored unique id. Blank values, values equal to the default
 * and values that fail to decrypt are returned as stored.
 */
object EncryptedPrefsReader {
    @JvmStatic
    fun getDecryptedString(key: String, settings: SharedPreferences, defaultValue: String?): String? {
        val home = WeldaTraApplication.getInstance()
        val appStatePrefs =
            home.getSharedPreferences("APPSTATEMANGER", 0)
        val uniqueId = appStatePrefs.getString("unique_id", "")
        val secretKeySpec = AesDecryptor.createKeySpec(uniqueId ?: "")
        return readValue(key, settings, defaultValue, secretKeySpec)
    }
    fun readValue(
        key: String,
        settings: SharedPreferences,
        defaultValue: String?,
        secretKeySpec: SecretKeySpec?
    ): String? {
        var storedValue = settings.getString(key, defaultValue)
        // Null and blank values, and values equal to the default ignoring case, are returned
        // without decryption.
        if (storedValue == null || storedValue.isBlank() ||
            storedValue.equals(defaultValue, ignoreCase = true)
        ) {
            return storedValue
        }
        return try {
            // Re-read with a null default so only a value that is actually stored gets decrypted.
            val encryptedValue = settings.getString(key, null)
            AesDecryptor.decryptBase64(secretKeySpec, encryptedValue)
        } catch (e: Exception) {
            storedValue
        }
    }
}
