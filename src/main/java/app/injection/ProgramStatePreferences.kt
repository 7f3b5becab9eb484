/*
 * Stores per-program settings, session data and drafts in an encrypted Android preferences file,
 * chosen by the current program's slug in AppStateStore. A single private instance does the work,
 * and the companion object forwards to it, so Java and Kotlin callers use static-style calls.
 * Every read or write goes through getPreferences. It keeps the opened file in companion fields
 * and reopens it when the slug changes, so a value written under one program is not seen after
 * switching to another. Writes use apply, so they reach disk asynchronously; list and draft values
 * are stored as JSON through JsonUtils.
 */
package app.injection

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.state.AppStateStore
import com.google.gson.reflect.TypeToken
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.FeedFilter
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R
import json.JsonUtils
import submit.SubmitContentViewModel

/**
 * The constructor is private, so the companion's instance is the only object and all public entry
 * points reach it through the companion.
 */
class ProgramStatePreferences private constructor() {
    /**
     * Returns null when no membership id has been stored for the current program.
     */
    internal fun getProgramMembershipId(): String? {
        return getPreferences().getString(PROGRAM_MEMBERSHIP_ID, null)
    }

    fun setProgramMembershipIdValue(programMembershipId: String?) {
        getEditor().putString(PROGRAM_MEMBERSHIP_ID, programMembershipId).apply()
    }

    /**
     * A missing value reads as an empty string rather than null.
     */
    var htmlText: String?
        get() = getPreferences().getString(HTML_TEXT, "")
        set(text) {
            getEditor().putString(HTML_TEXT, text).apply()
        }

    /**
     * Also written by the companion's setPromptCount and briefly bumped by
     * refreshInteractionsCount; a missing value reads as 0.
     */
    var interactionsCount: Int
        get() = getPreferences().getInt(INTERACTIONS_COUNT, 0)
        set(count) {
            getEditor().putInt(INTERACTIONS_COUNT, count).apply()
        }

    fun setContentSettings(jsonValue: String?) {
        getEditor().putString(CONTENT_SETTING_KEY, jsonValue).apply()
    }

    fun setFingerprintLockout(fingerprintLockout: Boolean) {
        getEditor().putBoolean(FINGERPRINT_LOCKOUT, fingerprintLockout).apply()
    }

    var feedbackTimestamp: Long
        get() = getPreferences().getLong(FEEDBACK_TIMESTAMP, 0L)
        set(timestamp) {
            getEditor().putLong(FEEDBACK_TIMESTAMP, timestamp).apply()
        }

    var lastPromptedVersion: Int
        get() = getPreferences().getInt(LAST_PROMPTED_VERSION, 0)
        set(version) {
            getEditor().putInt(LAST_PROMPTED_VERSION, version).apply()
        }

    /**
     * Read back by the companion's isSessionGuardRemind, which reads true when nothing is stored.
     */
    fun setSessionGuardRemind(remain: Boolean) {
        getEditor().putBoolean(SESSION_GUARD_REMIND, remain).apply()
    }

    /**
     * Builds the file name from the slug: a slug of "abc" gives "SCSTATEabc", while a blank or
     * whitespace-only slug gives the shared scratch file "SCSTATE_SCRATCH".
     */
    val stateName: String
        get() = if (!AppStateStore.getProgramIdSlug().isBlank()) {
            KEY_STATE + AppStateStore.getProgramIdSlug()
        } else SCRATCH

    var isDontShowPrivateUserDialog: Boolean
        get() = getPreferences().getBoolean(DONT_SHOW_PRIVATE_USER_DIALOG, false)
        set(remain) {
            getEditor().putBoolean(DONT_SHOW_PRIVATE_USER_DIALOG, remain).apply()
        }

    fun setProfileId(profileId: String?) {
        getEditor().putString(PROFILE_ID, profileId).apply()
    }

    fun setIxreTraJson(ixreTraJson: String?) {
        getEditor().putString(FEED_FILTERS, ixreTraJson).apply()
    }

    /**
     * Reads "unknown" until a status has been stored for the current program.
     */
    val programMembershipStatus: String?
        get() = getPreferences().getString(PROGRAM_MEMBERSHIP_STATUS, "unknown")

    internal fun setProgramMembershipStatus(programMembership: String?) {
        getEditor().putString(PROGRAM_MEMBERSHIP_STATUS, programMembership).apply()
    }

    fun setAssistantCommandPromptLabel(promptLabel: String?) {
        getEditor().putString(AC_CMD_PROMPT_LABEL, promptLabel).apply()
    }

    fun setAssistantAvatarImageUrl(imageUrl: String?) {
        getEditor().putString(AC_AVATAR_IMAGE_URL, imageUrl).apply()
    }

    /**
     * Falls back to the app's run_command string resource when no label has been stored.
     */
    internal fun getAssistantCommandPromptLabel(): String? {
        return getPreferences().getString(
            AC_CMD_PROMPT_LABEL,
            WeldaTraApplication.getInstance().getString(R.string.run_command)
        )
    }

    fun getAssistantAvatarImageUrl(): String? {
        return getPreferences().getString(AC_AVATAR_IMAGE_URL, "")
    }

    fun setRegisteredPushNotificationWithServer(registeredPushNotificationWithServer: Boolean) {
        getEditor().putBoolean(
            REGISTERED_PUSH_NOTIFICATION_WITH_SERVER,
            registeredPushNotificationWithServer
        ).apply()
    }

    /**
     * Get the current program toolbar title color
     *
     * @return the program toolbar title color
     */
    fun getProgramToolbarTitleColor(context: Context): Int {
        // The context is used only to resolve the white default colour when no colour has been
        // stored.
        return getPreferences().getInt(PROGRAM_TOOLBAR_TITLE_COLOR, context.resources.getColor(R.color.white))
    }

    /**
     * Briefly changes the interactions count and restores it, so that listeners
     * on that preference see a change.
     */
    internal fun refreshInteractionsCount() {
        // Two separate apply calls with fresh editors: with a stored count of 3, the value goes to
        // 4 and then back to 3.
        val count = interactionsCount
        val preferences = this
        preferences.interactionsCount = count + 1
        preferences.interactionsCount = count
    }

    fun setProgramToolbarIsDark(isDark: Boolean) {
        getEditor().putBoolean(PROGRAM_TOOLBAR_IS_DARK, isDark).apply()
    }

    fun setProgramToolbarTitleColor(titleColor: Int) {
        getEditor().putInt(PROGRAM_TOOLBAR_TITLE_COLOR, titleColor).apply()
    }

    internal fun setBooleanPreference(key: String?, value: Boolean) {
        getEditor().putBoolean(key, value).apply()
    }

    /**
     * A key never written in the current program's file reads as false.
     */
    internal fun getBooleanPreference(key: String?): Boolean {
        return getPreferences().getBoolean(key, false)
    }

    internal fun setBiometricAuth(enabled: Boolean) {
        getEditor().putBoolean(BIOMETRIC_AUTH, enabled).apply()
    }

    val isBiometricAuth: Boolean
        get() = getPreferences().getBoolean(BIOMETRIC_AUTH, false)

    /**
     * Each call fetches the current file through getPreferences and returns a new editor. A setter
     * therefore writes into the program selected at that moment, and nothing is shared between
     * calls.
     */
    fun getEditor(): SharedPreferences.Editor {
        return getPreferences().edit()
    }

    /**
     * The opened store lives in companion fields, so all callers share it. The first call opens a
     * file because statePreferences starts null, and a slug change from "abc" to blank moves later
     * reads and writes to the scratch file.
     */
    fun getPreferences(): SharedPreferences {
        // Reopen the encrypted store whenever the current program's state name changes
        if (!loadedStateName.contentEquals(stateName) || statePreferences == null) {
            loadedStateName = stateName
            // The same master key alias and schemes are used here and in clearProgramState.
            // AES256-SIV encrypts key names deterministically, so lookups by name keep working,
            // while AES256-GCM encrypts the values.
            statePreferences = EncryptedSharedPreferences.create(
                stateName,
                masterKeyAlias, WeldaTraApplication.getInstance(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
        // Non-null here because the branch above assigns the field whenever it is null.
        return statePreferences!!
    }

    /**
     * Opens the file for the given identifier directly instead of the cached one, so any program
     * can be cleared, not only the current one. Because buildStateKey uses the same prefix as
     * stateName, passing a program's slug, such as "abc" for "SCSTATEabc", targets that program's
     * file.
     */
    @Synchronized
    fun clearProgramState(programIdentifier: String) {
        // remove program state
        var prefs = EncryptedSharedPreferences.create(
            buildStateKey(programIdentifier),
            masterKeyAlias, WeldaTraApplication.getInstance(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        var editor = prefs.edit()
        editor.clear()
        editor.apply()

        // remove the Scratch state
        prefs = EncryptedSharedPreferences.create(
            SCRATCH,
            masterKeyAlias, WeldaTraApplication.getInstance(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        // The shared scratch file is emptied on every call, whatever identifier was passed, and
        // both clears are applied asynchronously.
        editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

    // **********************SESSION GUARD CONFIG********************

    /**
     * Get session guard type
     *
     * @return session guard type
     */
    fun getSessionType(): String? {
        // Reads "email" when no session guard type has been stored.
        return getPreferences().getString(SESSION_TYPE, "email")
    }

    /**
     * Set session guard type
     *
     * @param sessionType sessionType
     */
    internal fun setSessionType(sessionType: String?) {
        getEditor().putString(SESSION_TYPE, sessionType).apply()
    }

    /**
     * Set session ID
     *
     * @param sessionId sessionId
     */
    internal fun setSessionId(sessionId: String?) {
        getEditor().putString(SESSION_ID, sessionId).apply()
    }

    /**
     * Whether session guard is enabled; enabling or disabling it also resets the fingerprint lockout.
     */
    internal var isSessionGuardEnabled: Boolean
        get() = getPreferences().getBoolean(SESSION_GUARD_ENABLED, false)
        set(sessionGuardEnabled) {
            // Both values go into one editor and one apply, so the enabled flag and the cleared
            // lockout are written together.
            val editor = getEditor()
            editor.putBoolean(SESSION_GUARD_ENABLED, sessionGuardEnabled)
            editor.putBoolean(FINGERPRINT_LOCKOUT, false)
            editor.apply()
        }

    /**
     * A missing draft is looked up as an empty string, and JsonUtils is given null as the value to
     * fall back to.
     */
    fun getDraftArticleSubmission(): SubmitContentViewModel? {
        return JsonUtils.fromJson(
            getPreferences().getString(
                KEY_DRAFT_ARTICLE_SUBMISSION,
                ""
            ), SubmitContentViewModel::class.java, null
        )
    }

    fun setDraftArticleSubmission(draftArticleSubmission: SubmitContentViewModel?) {
        val draftJson = JsonUtils.toJson(draftArticleSubmission)
        getEditor().putString(KEY_DRAFT_ARTICLE_SUBMISSION, draftJson).apply()
    }

    /**
     * Removes only the draft key, and only in the current program's file.
     */
    fun removeDraftArticleSubmission() {
        getEditor().remove(KEY_DRAFT_ARTICLE_SUBMISSION).apply()
    }

    companion object {
        /**
         * Created when the companion initialises; every forwarder below delegates to it.
         */
        private val instance = ProgramStatePreferences()
        /**
         * Returns the program slug, the same value that selects the preferences file;
         * getCurrentUserId below returns AppStateStore's program id instead.
         */
        @JvmStatic fun getCurrentProgramId(): String = AppStateStore.getProgramIdSlug()
        /**
         * The JvmName keeps this getter's JVM name apart from getCurrentProgramId, which would
         * otherwise have the same signature; the same holds for currentUserId, profileId and
         * sessionId.
         */
        val currentProgramId: String @JvmName("currentProgramIdValue") get() = getCurrentProgramId()
        /**
         * Resolved once when the companion initialises; MasterKeys.getOrCreate creates the key in
         * the Android Keystore if it does not yet exist.
         */
        private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        /**
         * Cache used by getPreferences: the opened store and the file name it was opened for,
         * starting at the scratch name with no store.
         */
        private var statePreferences: SharedPreferences? = null
        private var loadedStateName: String = SCRATCH
        @JvmStatic fun getCurrentUserId(): String = AppStateStore.getProgramId()
        val currentUserId: String @JvmName("currentUserIdValue") get() = getCurrentUserId()
        /**
         * Prefers the brand name, but a blank brand or one over 25 characters, say 30, falls back
         * to the program's full name from the same cache.
         */
        fun getProgramDisplayName(): String {
                val programName =
                    CacheManager.getInstance().programDataCache().getBrandName()
                if (programName.isBlank() || programName.length > 25) {
                    return CacheManager.getInstance().programDataCache().getName()
                }
                return programName
            }

        fun buildStateKey(programId: String): String {
            return KEY_STATE + programId
        }

        @JvmStatic fun getProgramMembershipId(): String? {
            return instance.getProgramMembershipId()
        }

        fun setAssistantCommandPromptLabel(promptLabel: String?) {
            instance.setAssistantCommandPromptLabel(promptLabel)
        }

        fun setAssistantAvatarImageUrl(imageUrl: String?) {
            instance.setAssistantAvatarImageUrl(imageUrl)
        }

        fun setRegisteredPushNotificationWithServer(
            registeredPushNotificationWithServer: Boolean
        ) {
            instance.setRegisteredPushNotificationWithServer(registeredPushNotificationWithServer)
        }

        /**
         * False until registration has been recorded for the current program.
         */
        fun isRegisteredPushNotificationWithServer(): Boolean {
            return instance.getPreferences().getBoolean(REGISTERED_PUSH_NOTIFICATION_WITH_SERVER, false)
        }

        @JvmStatic fun refreshInteractionsCount() {
            instance.refreshInteractionsCount()
        }

        /**
         * The Elvis fallback guarantees a non-null string even when getString yields null.
         */
        @JvmStatic fun getProfileId(): String = instance.getPreferences().getString(PROFILE_ID, "") ?: ""
        val profileId: String @JvmName("profileIdValue") get() = getProfileId()
        @JvmStatic val ixreTra: List<FeedFilter>
            get() {
                val filtersJson =
                    instance.getPreferences().getString(FEED_FILTERS, null)
                var ixreTra: List<FeedFilter>? = null
                // A missing or blank value skips parsing and ends as an empty list.
                if (filtersJson != null && !filtersJson.isBlank()) {
                    // The TypeToken carries the List<FeedFilter> element type, which a plain class
                    // literal would lose to erasure, so Gson builds FeedFilter elements.
                    val type = object : TypeToken<List<FeedFilter>>() {}.type
                    ixreTra = JsonUtils.getGson().fromJson(filtersJson, type) as List<FeedFilter>?
                }
                // A null from Gson, for JSON such as "null", also ends as an empty list, so
                // callers never get null.
                return ixreTra ?: emptyList()
            }

        /**
         * A null list writes nothing, leaving any previously stored filters in place.
         */
        fun setIxreTra(ixreTra: List<FeedFilter>?) {
            ixreTra?.let {
                val ixreTraJson = JsonUtils.toJson(ixreTra)
                instance.setIxreTraJson(ixreTraJson)
            }
        }

        @JvmStatic val assistantCommandPromptLabel: String?
            get() = instance.getAssistantCommandPromptLabel()
        val assistantAvatarImageUrl: String?
            get() = instance.getAssistantAvatarImageUrl()

        @JvmStatic fun setProgramMembershipStatus(programMembership: String?) {
            instance.setProgramMembershipStatus(programMembership)
        }

        /**
         * Check if the program toolbar is dark
         *
         * @return true(dark) or false(light)
         */
        val isProgramToolbarDark: Boolean
            get() = instance.getPreferences().getBoolean(PROGRAM_TOOLBAR_IS_DARK, false)

        /**
         * Set Program toolbar style
         *
         * @param isProgramToolbarDark true(dark) or false(light)
         */
        fun setProgramToolbarIsDark(isProgramToolbarDark: Boolean) {
            instance.setProgramToolbarIsDark(isProgramToolbarDark)
        }

        /**
         * Get the current program toolbar title color
         *
         * @return the program toolbar title color
         */
        fun getProgramToolbarTitleColor(context: Context): Int {
            return instance.getProgramToolbarTitleColor(context)
        }

        /**
         * Set Program toolbar title color
         *
         * @param programTitleColor the program toolbar title color
         */
        fun setProgramToolbarTitleColor(programTitleColor: Int) {
            instance.setProgramToolbarTitleColor(programTitleColor)
        }

        @JvmStatic fun setBooleanPreference(key: String?, value: Boolean) {
            instance.setBooleanPreference(key, value)
        }

        @JvmStatic fun getBooleanPreference(key: String?): Boolean {
            return instance.getBooleanPreference(key)
        }

        @JvmStatic fun setBiometricAuth(enabled: Boolean) {
            instance.setBiometricAuth(enabled)
        }

        val isBiometricAuth: Boolean
            /**
             * Will return false if the user hasn't explicitly enabled it
             */
            get() = instance.isBiometricAuth

        /**
         * Is session guard remind from
         *
         * @return is session guard remind
         */
        @JvmStatic val isSessionGuardRemind: Boolean
            get() = instance.getPreferences().getBoolean(SESSION_GUARD_REMIND, true)
        /**
         * Read through the instance, whose setter also clears the fingerprint lockout.
         */
        @JvmStatic val isSessionGuardEnabled: Boolean
            get() = instance.isSessionGuardEnabled
        /**
         * Returns an empty string when no session id has been stored.
         */
        @JvmStatic fun getSessionId(): String = instance.getPreferences().getString(SESSION_ID, "") ?: ""
        val sessionId: String @JvmName("sessionIdValue") get() = getSessionId()
        fun getSessionType(): String? = instance.getSessionType()
        val draftArticleSubmission: SubmitContentViewModel?
            get() = instance.getDraftArticleSubmission()

        /**
         * Written into the current program's file like every other value.
         */
        fun setDeviceToken(deviceToken: String?) {
            instance.getEditor().putString(DEVICE_TOKEN, deviceToken).apply()
        }

        fun getHtmlText(): String? = instance.htmlText

        fun setHtmlText(text: String?) {
            instance.htmlText = text
        }

        @JvmStatic fun setSessionId(sessionId: String?) {
            instance.setSessionId(sessionId)
        }

        @JvmStatic fun setSessionType(sessionType: String?) {
            instance.setSessionType(sessionType)
        }

        @JvmStatic fun setSessionGuardEnabled(enabled: Boolean) {
            instance.isSessionGuardEnabled = enabled
        }

        /**
         * Empties only the file the current slug selects, so other programs' files stay; with a
         * blank slug, that file is the scratch one.
         */
        @Synchronized
        fun clear() {
            instance.getEditor().clear().apply()
        }

        fun removeDraftArticleSubmission() {
            instance.removeDraftArticleSubmission()
        }

        // Forwarders for members held on the instance, and the names the API clients read.
        fun setProgramMembershipIdValue(id: String?) = instance.setProgramMembershipIdValue(id)
        fun setContentSettings(jsonValue: String?) = instance.setContentSettings(jsonValue)
        fun setFingerprintLockout(lockout: Boolean) = instance.setFingerprintLockout(lockout)
        fun setSessionGuardRemind(remind: Boolean) = instance.setSessionGuardRemind(remind)
        fun setDontShowPrivateUserDialog(value: Boolean) { instance.isDontShowPrivateUserDialog = value }
        fun setProfileId(profileId: String?) = instance.setProfileId(profileId)
        fun setIxreTraJson(json: String?) = instance.setIxreTraJson(json)
        fun setDraftArticleSubmission(draft: SubmitContentViewModel?) = instance.setDraftArticleSubmission(draft)
        fun clearProgramState(programIdentifier: String) = instance.clearProgramState(programIdentifier)
        fun getProgramMembershipStatus(): String? = instance.programMembershipStatus
        /**
         * Both the session token and the auth token are the stored session id, so one setSessionId
         * call updates both.
         */
        @JvmStatic fun getSessionToken(): String = getSessionId()
        @JvmStatic fun getAuthToken(): String = getSessionId()
        /**
         * Reads AppStateStore's program id, a different getter from the slug behind
         * getCurrentProgramId and getServiceName.
         */
        @JvmStatic fun getProgramId(): String = AppStateStore.getProgramId()
        /** The folder of the program's cached images, under the cache directory (see CacheFileUtil). */
        @JvmStatic fun getCacheFolderName(): String = getProgramId()
        /** The service whose server the API clients address: the current program's. */
        @JvmStatic fun getServiceName(): String = getCurrentProgramId()
        fun isDontShowPrivateUserDialog(): Boolean = instance.isDontShowPrivateUserDialog

        /** The submission being written, saved while the submit screen is open; null if none. */
        fun getInProgressContent(): SubmitContentViewModel? {
            // A missing key returns null before JsonUtils is called.
            val json = instance.getPreferences().getString(KEY_IN_PROGRESS_CONTENT, null) ?: return null
            return JsonUtils.fromJson(json, SubmitContentViewModel::class.java)
        }

        /**
         * Overwrites any earlier in-progress content for the current program on each call.
         */
        fun saveInProgressContent(content: SubmitContentViewModel?) {
            instance.getEditor().putString(KEY_IN_PROGRESS_CONTENT, JsonUtils.toJson(content)).apply()
        }

        fun clearInProgressContent() {
            instance.getEditor().remove(KEY_IN_PROGRESS_CONTENT).apply()
        }
        private const val KEY_IN_PROGRESS_CONTENT = "key_in_progress_content"

        /**
         * These read the same keys that setPromptCount, setPromptCode and setLastPromptTime below
         * write.
         */
        fun getInteractionsCount(): Int = instance.interactionsCount
        fun getLastPromptedVersion(): Int = instance.lastPromptedVersion
        fun getFeedbackTimestamp(): Long = instance.feedbackTimestamp
        // The rating prompt's record under the names the main screen writes it.
        fun setLastPromptTime(time: Long) { instance.feedbackTimestamp = time }
        /**
         * Shares its key with interactionsCount, so refreshInteractionsCount and this setter act
         * on the same stored number.
         */
        fun setPromptCount(count: Int) { instance.interactionsCount = count }
        fun setPromptCode(code: Int) { instance.lastPromptedVersion = code }
        fun setPrivateProfileWarning(warning: Boolean) {
            instance.getEditor().putBoolean(PRIVATE_PROFILE_WARNING, warning).apply()
        }
        /** A null identifier clears nothing. */
        fun clearForProgram(programIdentifier: String?) {
            // A non-null identifier clears that program's file and the scratch file.
            programIdentifier?.let { instance.clearProgramState(it) }
        }
        private const val PRIVATE_PROFILE_WARNING = "private_profile_warning"

        /**
         * Prefix of every per-program file name; buildStateKey and stateName both prepend it to a
         * slug or identifier.
         */
        private const val KEY_STATE = "SCSTATE"
        private const val SCRATCH = "SCSTATE_SCRATCH"
        private const val CONTENT_SETTING_KEY = "content_settings"
        private const val AC_CMD_PROMPT_LABEL = "assistant_command_prompt_label"
        private const val AC_AVATAR_IMAGE_URL = "assistant_avatar_image_url"
        private const val PROGRAM_MEMBERSHIP_ID = "program_membership_id"
        private const val PROGRAM_MEMBERSHIP_STATUS = "program_membership_status"
        private const val HTML_TEXT = "html_text"
        private const val INTERACTIONS_COUNT = "key_interactions_count"
        private const val FINGERPRINT_LOCKOUT = "fingerprint_lockout"
        private const val FEEDBACK_TIMESTAMP = "feedback_timestamp"
        private const val LAST_PROMPTED_VERSION = "key_last_prompted_version"
        private const val SESSION_GUARD_REMIND = "session_guard_remind"
        private const val SESSION_GUARD_ENABLED = "session_guard_enabled"
        private const val DONT_SHOW_PRIVATE_USER_DIALOG = "dont_show_private_user_dialog"
        private const val PROFILE_ID = "profile_id"
        private const val FEED_FILTERS = "feed_filters"
        private const val REGISTERED_PUSH_NOTIFICATION_WITH_SERVER = "registered_push_notification_with_server"
        private const val PROGRAM_TOOLBAR_IS_DARK = "program_toolbar_is_dark"
        private const val PROGRAM_TOOLBAR_TITLE_COLOR = "program_toolbar_title_color"
        private const val BIOMETRIC_AUTH = "biometric_auth"
        private const val SESSION_TYPE = "session_type"
        private const val SESSION_ID = "session_id"
        private const val KEY_DRAFT_ARTICLE_SUBMISSION = "key_draft_article_submission"
        private const val DEVICE_TOKEN = "device_token"
    }
}
