/*
 * Re-stores preference data in EncryptedSharedPreferences for stored versions up to 40800. A key
 * built from APPSTATEMANGER's unique_id reads the program slug. APPSTATEMANGER, the slug's SCSTATE
 * file and the bootstrap_json entry of SCBOOTLOADER are then each copied into an encrypted
 * instance using AES256_SIV for keys and AES256_GCM for values. Secured string values are
 * decrypted on the way through EncryptedPrefsReader. Each file has its own try block, so a failure
 * in one still lets the later ones run.
 */
package com.weldatra.advodroid.upgrade.migrations

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import bp.a_2
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.upgrade.Migration
import app.crypto.AesDecryptor
import app.injection.ProgramStatePreferences
import app.state.EncryptedPrefsReader

class Migration0_40800(): Migration {
    override val versionCode = 40800
    override fun migrate(context: Context, version: Int) {
        // MigrationFactory picks this step for stored versions from 40500 up to, but not
        // including, 40800.
        if (version > versionCode) {
            return
        }

        // migrate keys to use encrypted prefs for value
        migrateToEncryptedSharedPreferences(context)
    }

    private fun migrateToEncryptedSharedPreferences(context: Context) {
        // One master key alias, created on first use, backs all three encrypted files.
        val aliasKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        val appManagerPrefsKey = "APPSTATEMANGER"
        val appManagerPrefs = context.getSharedPreferences(appManagerPrefsKey, Context.MODE_PRIVATE)
        val sessionId = appManagerPrefs.getString("unique_id", "") ?: ""
        // unique_id is published as WeldaTraApplication.sessionId and turned into the key that
        // readValue uses to read program_id_slug.
        WeldaTraApplication.sessionId = sessionId
        val secretKey = AesDecryptor.createKeySpec(sessionId)
        val programIdSlug = EncryptedPrefsReader.readValue("program_id_slug", appManagerPrefs, "", secretKey) ?: ""
        try {
            val allAppManagerPrefs = appManagerPrefs.all
            // An empty file gets no encrypted instance.
            if (allAppManagerPrefs.isNotEmpty()) {
                val encryptedAppManagerPrefs = EncryptedSharedPreferences.create(
                    appManagerPrefsKey,
                    aliasKey,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                val preferencesEditor = encryptedAppManagerPrefs.edit()
                appManagerPrefs.copyTo(preferencesEditor)
            }
        } catch(e: Exception) {
            // The exception is handed to a_2.b, and the next file is still tried.
            a_2.b(e)
        }
        try {
            // The plain file is located through buildStateKey, while the encrypted one is opened
            // as SCSTATE plus the slug.
            val stateKey = ProgramStatePreferences.buildStateKey(programIdSlug)
            val stateSharedPreferences = context.getSharedPreferences(stateKey, Context.MODE_PRIVATE)
            val allAuthPrefs = stateSharedPreferences.all
            if (allAuthPrefs.isNotEmpty()) {
                val encryptedStatePrefs = EncryptedSharedPreferences.create(
                    "SCSTATE$programIdSlug",
                    aliasKey,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                val preferencesEditor = encryptedStatePrefs.edit()
                stateSharedPreferences.copyTo(preferencesEditor)
            }
        } catch (e: Exception) {
            a_2.b(e)
        }
        try {
            val bootstrapPrefs = context.getSharedPreferences("SCBOOTLOADER", Context.MODE_PRIVATE)
            val allBootstrapPrefs= bootstrapPrefs.all
            if (allBootstrapPrefs.isNotEmpty()) {
                val encryptedBootstrapPrefs = EncryptedSharedPreferences.create(
                    "SCBOOTLOADER",
                    aliasKey,
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
                // Only bootstrap_json is carried over, decrypted through EncryptedPrefsReader;
                // other SCBOOTLOADER keys are not copied.
                val bootstrapJson = EncryptedPrefsReader.getDecryptedString("bootstrap_json", bootstrapPrefs, "")
                val preferencesEditor = encryptedBootstrapPrefs.edit()
                preferencesEditor.putString("bootstrap_json", bootstrapJson).commit()

                preferencesEditor.apply()
            }
        } catch (e: Exception) {
            a_2.b(e)
        }
    }

    /**
     * Copies each entry of the receiver into an encrypted instance's editor, using the setter that
     * matches the value's runtime type.
     */
    private fun SharedPreferences.copyTo(
        preferencesEditor: SharedPreferences.Editor
    ) {
        val allPrefs = all
        allPrefs.forEach { entry ->
            val prefKey = entry.key
            // Keyset entries are skipped so they are not re-stored as ordinary values; secured
            // keys are decrypted first, and others keep their stored value.
            if (!prefKey.isReservedKey()) {
                val value = if (prefKey.isSecuredStringKey()) {
                    EncryptedPrefsReader.getDecryptedString(prefKey, this, "")
                } else {
                    entry.value
                }
                // Each put is committed right away, so entries written before a later failure stay
                // written.
                when (value) {
                    is Int -> preferencesEditor.putInt(prefKey, value).commit()
                    is Boolean -> preferencesEditor.putBoolean(prefKey, value).commit()
                    is Long -> preferencesEditor.putLong(prefKey, value).commit()
                    is Float -> preferencesEditor.putFloat(prefKey, value).commit()
                    is String -> preferencesEditor.putString(prefKey, value).commit()
                    else -> {
                        preferencesEditor.putString(prefKey, (value as String)).commit()
                    }
                }
            }
        }

        preferencesEditor.apply()
    }

    /**
     * These two names are where EncryptedSharedPreferences keeps its keysets.
     */
    private fun String.isReservedKey(): Boolean {
        return "__androidx_security_crypto_encrypted_prefs_key_keyset__" == this
            || "__androidx_security_crypto_encrypted_prefs_value_keyset__" == this
    }

    /**
     * Keys read through EncryptedPrefsReader.getDecryptedString before copying; every other key is
     * copied with its stored value.
     */
    private fun String.isSecuredStringKey(): Boolean {
        return when (this) {
            "program_membership_status" -> true
            "bootstrap_json" -> true
            "profile_id" -> true
            "is_program_logged_into" -> true
            "program_lookup" -> true
            "session_type" -> true
            "program_logged_into" -> true
            "program_id" -> true
            "program_membership_id" -> true
            "program_id_slug" -> true
            "session_id" -> true
            "program_response" -> true
            else -> false
        }
    }
}
