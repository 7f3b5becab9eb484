/*
 * Moves state from storage keyed by program id to storage keyed by program identifier, for stored
 * versions up to 40500. migrate copies settings from the current user's SCSTATE file into
 * ProgramStatePreferences and merges cached and logged-in programs into ProgramsRepository. It
 * then enables each logged-in program and renames its cache directory and SCSTATE files from id to
 * identifier. Finally it clears AppStateStore's program data.
 */
package com.weldatra.advodroid.upgrade.migrations

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.upgrade.Migration
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences
import java.io.File
import javax.inject.Inject
import app.program.repository.ProgramsRepository
import app.state.AppStateStore
import app.state.EncryptedPrefsReader

class Migration0_40500(): Migration {
    /**
     * Set by injectMigration in the init block; both program-storing methods rely on it.
     */
    @Inject
    lateinit var programsRepository: ProgramsRepository

    init {
        WeldaTraApplication.entryPointFromApp().injectMigration(this)
    }

    override val versionCode = 40500
    override fun migrate(context: Context, version: Int) {
        // MigrationFactory picks this step only for stored versions below 40500, so this guard
        // matters only for direct calls.
        if (version > versionCode) {
            return
        }
        // Must run before the SCSTATE files are renamed further down this call, since it opens
        // them under the old id.
        copySharedPrefs(ProgramStatePreferences.currentUserId)
        storeLoadedPrograms(context)
    }

    private fun storeLoadedPrograms(context: Context) {
        val programResponse = AppStateStore.programResponse
        // With no cached response, the logged-in programs are still stored and enabled below.
        val programs = programResponse?.programs ?: ArrayList()
        // With no programs from either source, nothing is stored or enabled and AppStateStore is
        // not cleared.
        if (programs.isEmpty() && AppStateStore.loggedInPrograms.isEmpty()) {
            return
        }

        // Merges by id: response ids [a, b] and logged-in ids [b, c] store [a, b, c], keeping the
        // response's entry for b.
        val existingProgramIds = programs.map { program -> program.id }

        AppStateStore.loggedInPrograms.forEach { program ->
            if (!existingProgramIds.contains(program.id)) {
                // With a cached response, this adds to the list that the response holds.
                programs.add(program)
            }
        }

        // The merged list is stored first; storeLoggedPrograms then works only on the logged-in
        // subset.
        programsRepository.storePrograms(programs)
        storeLoggedPrograms(context)
    }

    private fun storeLoggedPrograms(context: Context) {
        val programs = AppStateStore.loggedInPrograms
        if (!programs.isNullOrEmpty()) {
            // Each program is enabled by its identifier; only the one whose id equals the current
            // user id also has its stored id replaced. blockingAwait finishes each repository call
            // before the next one begins.
            programs.forEach { program ->
                programsRepository.setProgramEnabled(program.identifier, true).blockingAwait()
                if (ProgramStatePreferences.currentUserId.contentEquals(program.id)) {
                    programsRepository.replaceProgramId(program.id, program.identifier).blockingAwait()
                }
                renameProgramDir(context, program)
            }
            // Preference files are renamed once, after the loop, for all logged-in programs
            // together.
            copyAllSharedPrefs(context, programs)
        }

        // Runs even when no programs were logged in, as long as storeLoadedPrograms got this far.
        AppStateStore.clearProgramData()
    }

    /**
     * Renames each shared_prefs file whose name contains SCSTATE plus a program id, ignoring case:
     * id abc with identifier 42 turns SCSTATEabc.xml into SCSTATE42.xml. Files that match no
     * program keep their names.
     */
    private fun copyAllSharedPrefs(context: Context, programs: List<Program>) {
        File("${context.filesDir.parentFile.absolutePath}${File.separator}shared_prefs").listFiles().forEach {  file ->
            programs.forEach { program ->
                if (file.name.contains("SCSTATE${program.id}", ignoreCase = true)) {
                    val destPath = file.path.replace(ignoreCase = true, oldValue = "SCSTATE${program.id}", newValue = "SCSTATE${program.identifier}")
                    file.renameTo(File(destPath))
                }
            }
        }
    }

    /**
     * Copies a fixed set of keys from SCSTATE plus the slug into ProgramStatePreferences. Strings
     * are decrypted through EncryptedPrefsReader, while flags and the colour are read as stored. A
     * null or blank slug copies nothing.
     */
    private fun copySharedPrefs(programIdSlug: String?) {
        if (programIdSlug.isNullOrBlank()) {
            return
        }
        val sharedPreferences: SharedPreferences = WeldaTraApplication.getInstance().getSharedPreferences("SCSTATE$programIdSlug", Context.MODE_PRIVATE)
        // Missing strings arrive as null and missing flags as false.
        val avatarLabel = EncryptedPrefsReader.getDecryptedString("assistant_command_prompt_label", sharedPreferences, null)
        ProgramStatePreferences.setAssistantCommandPromptLabel(avatarLabel)
        val avatarUrl = EncryptedPrefsReader.getDecryptedString("assistant_avatar_image_url", sharedPreferences, null)
        ProgramStatePreferences.setAssistantAvatarImageUrl(avatarUrl)
        val contentSettings = EncryptedPrefsReader.getDecryptedString("content_settings", sharedPreferences, null)
        ProgramStatePreferences.setContentSettings(contentSettings)
        val membershipProgramId = EncryptedPrefsReader.getDecryptedString("program_membership_id", sharedPreferences, null)
        ProgramStatePreferences.setProgramMembershipIdValue(membershipProgramId)
        val deviceToken = EncryptedPrefsReader.getDecryptedString("device_token", sharedPreferences, null)
        ProgramStatePreferences.setDeviceToken(deviceToken)
        val fingerprintLockout = sharedPreferences.getBoolean("fingerprint_lockout", false)
        ProgramStatePreferences.setFingerprintLockout(fingerprintLockout)
        val htmlText = EncryptedPrefsReader.getDecryptedString("html_text", sharedPreferences, null)
        ProgramStatePreferences.setHtmlText(htmlText)
        val dontShowPrivateUserDialog = sharedPreferences.getBoolean("dont_show_private_user_dialog", false)
        ProgramStatePreferences.setDontShowPrivateUserDialog(dontShowPrivateUserDialog)
        val profileId = EncryptedPrefsReader.getDecryptedString("profile_id", sharedPreferences, null)
        ProgramStatePreferences.setProfileId(profileId)
        val ixreTraJson = EncryptedPrefsReader.getDecryptedString("feed_filters", sharedPreferences, null)
        ProgramStatePreferences.setIxreTraJson(ixreTraJson)
        val programMembershipStatus = EncryptedPrefsReader.getDecryptedString("program_membership_status", sharedPreferences, null)
        ProgramStatePreferences.setProgramMembershipStatus(programMembershipStatus)
        val registeredPushToken = sharedPreferences.getBoolean("registered_push_notification_with_server", false)
        ProgramStatePreferences.setRegisteredPushNotificationWithServer(registeredPushToken)
        val sessionGuardRemind = sharedPreferences.getBoolean("session_guard_remind", false)
        ProgramStatePreferences.setSessionGuardRemind(sessionGuardRemind)
        val sessionGuardEnabled = sharedPreferences.getBoolean("session_guard_enabled", false)
        ProgramStatePreferences.setSessionGuardEnabled(sessionGuardEnabled)
        val sessionId = EncryptedPrefsReader.getDecryptedString("session_id", sharedPreferences, null)
        ProgramStatePreferences.setSessionId(sessionId)
        val sessionType = EncryptedPrefsReader.getDecryptedString("session_type", sharedPreferences, null)
        ProgramStatePreferences.setSessionType(sessionType)
        val toolbarIsDark = sharedPreferences.getBoolean("program_toolbar_is_dark", false)
        ProgramStatePreferences.setProgramToolbarIsDark(toolbarIsDark)
        // A missing title colour falls back to Color.WHITE.
        val toolbarTitleColor = sharedPreferences.getInt("program_toolbar_title_color", Color.WHITE)
        ProgramStatePreferences.setProgramToolbarTitleColor(toolbarTitleColor)
        val biometricAuth = sharedPreferences.getBoolean("biometric_auth", false)
        ProgramStatePreferences.setBiometricAuth(biometricAuth)
    }

    private fun renameProgramDir(context: Context, program: Program) {
        // Nothing moves when the directory under the id is absent.
        val programDir = CacheFileUtil.getProgramDir(context, program.id)
        if (programDir.exists()) {
            programDir.renameTo(CacheFileUtil.getProgramDir(context, program.identifier))
        }
    }
}
