/*
 * Process-wide store for app settings and session state, backed by two encrypted preference files
 * that share one Keystore master key: one holds only the bootstrap JSON, the other everything
 * else. Both files are opened on first use and then reused. Values taken from the bootstrap
 * response (multitenancy flag, bifrost URL, validation token) are re-parsed from the stored JSON
 * on every call and fall back to false or an empty string. Most settings come as a getter and
 * setter pair, often with a Kotlin property forwarding to them. clearAppState wipes the app-state
 * file but keeps the unique id and also clears each logged-in program's own state.
 */
package app.state

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.injection.ProgramStatePreferences
import com.google.gson.reflect.TypeToken
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.BootStrapResponse
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramResponse
import java.util.UUID
import json.JsonUtils

object AppStateStore {
    /**
     * Created or loaded from the Android Keystore when this object is first initialised; both
     * preference files are encrypted under it.
     */
    private val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    // Lazily created encrypted preference files
    private var appStatePreference: SharedPreferences? = null
    /**
     * Both stay null until their accessor is first called; see appStatePreferences and
     * getBootstrapPreferences.
     */
    private var bootstrapPreference: SharedPreferences? = null

    // ── Bootstrap preferences ────────────────────────────────────────────────

    @JvmStatic
    fun getBootstrapJson(): String? {
        // Kept in its own file, so clearAppState does not remove it; returns null when nothing was
        // stored.
        return getBootstrapPreferences().getString("bootstrap_json", null)
    }

    @JvmStatic
    fun setBootstrapJson(bootstrapJson: String?) {
        // apply() writes to disk asynchronously, while later reads in this process see the new
        // value at once.
        getBootstrapPreferences().edit().putString("bootstrap_json", bootstrapJson).apply()
    }

    /**
     * Parsed from the stored JSON on every access, so isMultitenant, getBifrostUrl and
     * getValidationToken each parse it again.
     */
    val bootStrapResponse: BootStrapResponse?
        get() {
            val json = getBootstrapJson()
            return JsonUtils.fromJson(json, BootStrapResponse::class.java)
        }

    // ── Program ID ──────────────────────────────────────────────────────────

    @JvmStatic
    fun getProgramId(): String = appStatePreferences().getString("program_id", "") ?: ""

    @JvmStatic
    fun setProgramId(currentProgramId: String?) {
        // A null id makes putString remove the key, after which getProgramId returns an empty
        // string.
        appStateEditor.putString("program_id", currentProgramId).apply()
    }

    var programId: String
        @JvmName("programIdValue") get() = getProgramId()
        @JvmName("programIdValue") set(value) = setProgramId(value)

    @JvmStatic
    fun getProgramIdSlug(): String = appStatePreferences().getString("program_id_slug", "") ?: ""

    @JvmStatic
    fun setCurrentProgramIdSlug(currentProgramIdSlug: String?) {
        appStateEditor.putString("program_id_slug", currentProgramIdSlug).apply()
    }

    /**
     * Same pattern as programId, for the slug key.
     */
    var currentProgramIdSlug: String
        @JvmName("programIdSlugValue") get() = getProgramIdSlug()
        @JvmName("programIdSlugValue") set(value) = setCurrentProgramIdSlug(value)

    @JvmStatic
    var version: Int
        get() = appStatePreferences().getInt("version", 0)
        set(version) {
            // Reads return 0 until a version has been stored.
            appStateEditor.putInt("version", version).apply()
        }

    @JvmStatic
    fun getDatadogTrackingConsent(): String? = appStatePreferences().getString("datadog_tracking_consent", "")

    @JvmStatic
    fun setDatadogTrackingConsent(datadogTrackingConsent: String?) {
        appStateEditor.putString("datadog_tracking_consent", datadogTrackingConsent).apply()
    }

    /**
     * Property forms of the tracking consent pair, renamed for the JVM like programId; a missing
     * value reads as an empty string.
     */
    var datadogTrackingConsent: String?
        @JvmName("trackingConsentValue") get() = getDatadogTrackingConsent()
        @JvmName("trackingConsentValue") set(value) = setDatadogTrackingConsent(value)

    // ── Multitenant ─────────────────────────────────────────────────────────

    @JvmStatic
    fun isMultitenant(): Boolean {
        // A null response, a missing mobileApp or a missing flag yields false.
        return bootStrapResponse?.mobileApp?.isMultitenant ?: false
    }

    fun getBifrostUrl(): String {
        // Empty string when the bootstrap response or its mobile app section lacks the URL.
        return bootStrapResponse?.mobileApp?.bifrostUrl ?: ""
    }

    // ── Auth ────────────────────────────────────────────────────────────────

    @JvmStatic
    fun getValidationToken(): String {
        return bootStrapResponse?.mobileApp?.validationToken ?: ""
    }

    @JvmStatic
    var programEmailLookup: String?
        get() = appStatePreferences().getString("program_email_lookup", "")
        set(lookup) {
            appStateEditor.putString("program_email_lookup", lookup).apply()
        }

    @JvmStatic
    fun getProgramLookupArray(): Array<String> {
        // Splits the stored comma list: "a,b,c" gives three ids, while a stored empty string gives
        // one empty element; only a missing key gives an empty array.
        val allProgramId = programLookup
        if (allProgramId != null) {
            return allProgramId.split(",").toTypedArray()
        }
        return arrayOf()
    }

    @JvmStatic
    fun getProgramLookup(): String? = appStatePreferences().getString("program_lookup", null)

    @JvmStatic
    fun setProgramLookup(lookup: String?) {
        appStateEditor.putString("program_lookup", lookup).apply()
    }

    var programLookup: String?
        @JvmName("programLookupValue") get() = getProgramLookup()
        @JvmName("programLookupValue") set(value) = setProgramLookup(value)

    @JvmStatic
    fun getSCNotifications(): Set<String>? = appStatePreferences().getStringSet("sc_notifications", null)

    @JvmStatic
    fun setSCNotifications(notifications: Set<String>?) {
        // Passing null removes the key, so getSCNotifications then returns null.
        appStateEditor.putStringSet("sc_notifications", notifications).apply()
    }

    // ── Unique ID ───────────────────────────────────────────────────────────

    @JvmStatic
    val orCreateUniqueId: String
        get() {
            // Reading this property may write: a missing or blank id is replaced by a random UUID
            // that is saved, so later reads return the same value until the file is cleared.
            var uniqueId = appStatePreferences().getString("unique_id", "")
            if (uniqueId == null || uniqueId.isBlank()) {
                uniqueId = UUID.randomUUID().toString()
                appStateEditor.putString("unique_id", uniqueId).apply()
            }
            return uniqueId
        }

    @JvmStatic
    fun saveUniqueId(uniqueId: String) {
        // Blank ids are ignored, leaving any stored id in place.
        if (!uniqueId.isBlank()) {
            appStateEditor.putString("unique_id", uniqueId).apply()
        }
    }

    // ── Login state ─────────────────────────────────────────────────────────

    @JvmStatic
    fun isProgramLoggedIn(): Boolean {
        // Stored as a string; parseBoolean returns true only for "true" in any letter case, so a
        // missing key or any other text means not logged in.
        return java.lang.Boolean.parseBoolean(
            appStatePreferences().getString("is_program_logged_into", "false")
        )
    }

    @JvmStatic
    fun setProgramLoggedIn(programLoggedIn: Boolean) {
        appStateEditor.putString("is_program_logged_into", programLoggedIn.toString()).apply()
    }

    @JvmStatic
    fun isFirstLoad(): Boolean {
        // Reads true until setFirstLoad stores a value.
        return appStatePreferences().getBoolean("first_load", true)
    }

    @JvmStatic
    fun setFirstLoad(firstLoad: Boolean) {
        appStateEditor.putBoolean("first_load", firstLoad).apply()
    }

    /** The feed filter chosen on the main screen; the main screen clears it when it opens. */
    fun setSelectedFilter(filter: String?) {
        appStateEditor.putString("selected_filter", filter).apply()
    }

    fun setNotificationPermissionRequestPending(requestPending: Boolean) {
        appStateEditor.putBoolean("is_notification_permission_request_pending", requestPending)
            .apply()
    }

    fun isNotificationPermissionRequestPending(): Boolean {
        // Defaults to true, so a request counts as pending until false is stored.
        return appStatePreferences()
            .getBoolean("is_notification_permission_request_pending", true)
    }

    // ── Shared preferences accessors ─────────────────────────────────────────
    fun appStatePreferences(): SharedPreferences {
        // Opens the file on first call and caches it, which is why the !! below holds. Keys are
        // encrypted with AES256-SIV and values with AES256-GCM, using the application instance as
        // context.
        if (appStatePreference == null) {
            appStatePreference = EncryptedSharedPreferences.create(
                APP_STATE_PREFERENCES,
                masterKey,
                WeldaTraApplication.getInstance(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        return appStatePreference!!
    }

    val appStateEditor: SharedPreferences.Editor
        get() = appStatePreferences().edit()

    fun getBootstrapPreferences(): SharedPreferences {
        // Same lazy creation as appStatePreferences, for the bootstrap file.
        if (bootstrapPreference == null) {
            bootstrapPreference = EncryptedSharedPreferences.create(
                BOOTSTRAP_PREFERENCES,
                masterKey,
                WeldaTraApplication.getInstance(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        return bootstrapPreference!!
    }

    // ── Logout / clear ───────────────────────────────────────────────────────

    /** As clearAppState. */
    @JvmStatic
    fun reset() = clearAppState()

    /**
     * Order matters: the logged-in programs and unique id are read before the clear, which would
     * erase the id, and the id is written back afterwards so it survives logout. Reading
     * orCreateUniqueId here may itself create and store a new id first.
     */
    fun clearAppState() {
        // Taken from the program data cache, not from the program_logged_into key in this file.
        val loggedInPrograms = CacheManager.getInstance().programDataCache.loggedPrograms
        val id = orCreateUniqueId
        val sharedPreferences = appStatePreferences()
        val editor = sharedPreferences.edit()
        // Removes every key in the app-state file; the bootstrap file is untouched.
        editor.clear()
        editor.apply()

        saveUniqueId(id)
        // Each logged-in program's identifier goes to ProgramStatePreferences to clear that
        // program's separate state; a null or empty list skips this.
        if (loggedInPrograms != null && loggedInPrograms.size > 0) {
            for (programIndex in 0 until loggedInPrograms.size) {
                val lookup = loggedInPrograms[programIndex]
                val programId = lookup.identifier
                ProgramStatePreferences.clearProgramState(programId)
            }
        }
    }

    fun clearProgramData() {
        // Storing null removes each key, so programResponse and loggedInPrograms then read as
        // absent; the two lines use separate editors.
        appStateEditor.putString("program_response", null).apply()
        appStateEditor.putString("program_logged_into", null).apply()
    }

    // ── Logged-in programs ───────────────────────────────────────────────────

    val loggedInPrograms: List<Program>
        get() {
            // A missing or blank value gives an empty list without parsing; a parse that yields
            // null also falls back to an empty list.
            val loggedIntoJson =
                appStatePreferences().getString("program_logged_into", "")
            var programList: List<Program> = ArrayList()
            if (loggedIntoJson != null && !loggedIntoJson.isBlank()) {
                // The token supplies the full List<Program> type, which Gson needs because generic
                // arguments are erased at runtime.
                programList = JsonUtils.fromJsonOrDefault(
                    loggedIntoJson,
                    ProgramListToken().getType(),
                    java.util.ArrayList<Program>()
                ) ?: ArrayList()
            }

            return programList
        }

    val programResponse: ProgramResponse?
        get() {
            val programResponseJson =
                appStatePreferences().getString("program_response", null)
            // Re-parsed from the stored JSON on every access, like the bootstrap response.
            return JsonUtils.fromJson(programResponseJson, ProgramResponse::class.java)
        }

    /**
     * Subclassing TypeToken captures List<Program> as a generic supertype that Gson can read.
     */
    private class ProgramListToken : TypeToken<List<Program>>()

    /**
     * Names of the two preference files; renaming either leaves data stored under the old name
     * unread.
     */
    private const val APP_STATE_PREFERENCES = "APPSTATEMANGER"
    private const val BOOTSTRAP_PREFERENCES = "SCBOOTLOADER"
}
