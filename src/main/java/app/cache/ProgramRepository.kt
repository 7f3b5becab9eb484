/*
 * Singleton holder of the current program and of the list of known programs, each kept in a
 * MutableLiveData. observeProgramsList and observeProgram attach to feeds that callers pass in and
 * copy each non-null value into this repository. Each list update sets readyFlag and publishes the
 * logged-in state to AppStateStore. A program update emits on changeSubject when the identifier
 * changes. The many getters read settings off currentProgram and fall back to empty strings, false
 * or fixed defaults when no program is set.
 */
package app.cache

import android.annotation.SuppressLint
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.login.ui.LoginUriHelper
import app.state.AppStateStore
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramData
import com.weldatra.advodroid.util.ConnectivityUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProgramRepository @Inject constructor() : CacheClearable {
    /**
     * Backs currentProgram; a null value means no program is selected.
     */
    private val programLiveData: MutableLiveData<Program?> = MutableLiveData()
    /**
     * Holds the latest list from observeProgramsList. It stays null until the first non-null list,
     * and until then the lookups below return null or false.
     */
    private val programsListLiveData: MutableLiveData<List<ProgramData>?> = MutableLiveData()
    private val disposables = CompositeDisposable()
    /**
     * observeProgram emits true here for the first program and for each program whose identifier
     * differs from the current one.
     */
    var changeSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * These two overrides take priority over the theme colours in getSecondaryColor and
     * getPrimaryColor. Setting any non-null program clears both.
     */
    var secondaryColorOverride: String? = null
    var primaryColorOverride: String? = null
    /**
     * Setting null keeps the colour overrides. Writing a LiveData value this way must happen on
     * the main thread.
     */
    var currentProgram: Program?
        get() = programLiveData.value
        @SuppressLint("CheckResult")
        set(program) {
            programLiveData.value = program
            if (program != null) {
                resetOverrideColors()
            }
        }

    val currentProgramLiveData: LiveData<Program?>
        get() = programLiveData

    /**
     * Tries matches in order. First it compares the program parameter joined with the slug against
     * idSlug: program=p1 and program_slug=news looks for "p1news". Next it tries the slug or
     * LoginUriHelper.matches. Then it tries the org slug, and finally the rootPath built from the
     * org slug and the slug. The slug falls back to LoginUriHelper.getSlug when program_slug is
     * missing or blank.
     */
    fun findProgramByUri(uri: Uri?): Program? {
        if (uri != null) {
            val origin = uri.getQueryParameter("program")
            var tag = uri.getQueryParameter("program_slug")
            if (tag == null || tag.isBlank()) {
                tag = LoginUriHelper.getSlug(uri)
            }
            var foundProgram: ProgramData? = null
            // Both values must be non-blank, so a link with only a slug goes straight to the slug
            // lookup.
            if (origin != null && !origin.isBlank() && tag != null && !tag.isBlank()) {
                foundProgram =
                    programsListLiveData.value?.find { (origin + tag).contentEquals(it.idSlug) }
            }
            if (foundProgram == null) {
                // Runs whenever the idSlug step found nothing, whether or not program and slug
                // were present.
                foundProgram = programsListLiveData.value?.find { data: ProgramData ->
                    tag == data.slug || LoginUriHelper.matches(data.program, uri)
                }
            }
            if (foundProgram == null) {
                val orgSlug = uri.getQueryParameter("org_slug")
                if (orgSlug != null && !orgSlug.isBlank() && origin != null && !origin.isBlank()
                ) {
                    // Matches on the organisation slug alone, so the first listed program of that
                    // organisation wins. The program parameter only gates this step and is never
                    // compared.
                    foundProgram = programsListLiveData.value?.find {
                        it.program.orgSlug?.contentEquals(orgSlug) == true
                    }
                    if (foundProgram == null) {
                        if (tag != null && !tag.isBlank()) {
                            // Example: org_slug=org1 with slug news looks for rootPath
                            // "/org1/news".
                            foundProgram = programsListLiveData.value?.find {
                                it.program.rootPath?.contentEquals(
                                    "/" + orgSlug + "/" + tag
                                ) == true
                            }
                        }
                    }
                }
            }
            if (foundProgram != null) {
                return foundProgram.program
            }
            // As matchesUri accepts it: an sc link that names no program, or the current program by
            // its id alone, is the current program's.
            if (uri.scheme == "sc" && (origin == null || origin.isBlank() || origin == currentProgram?.id)) {
                return currentProgram
            }
        }
        return null
    }

    /**
     * For sc links, a missing program parameter or the current program's id is enough. An sc link
     * naming another id falls through to the list. The list lookup matches only by slug or
     * LoginUriHelper.matches, with no idSlug or org_slug steps. So a URI that findProgramByUri
     * resolves can still return false here.
     */
    fun matchesUri(uri: Uri?): Boolean {
        if (uri != null) {
            val programParam = uri.getQueryParameter("program")
            var slug = uri.getQueryParameter("program_slug")
            if (uri.scheme == "sc") {
                if (programParam == null || programParam.isBlank()) {
                    return true
                }
                val program = currentProgram
                if (program != null) {
                    if (programParam == program.id) {
                        return true
                    }
                }
            }
            if (slug == null || slug.isBlank()) {
                slug = LoginUriHelper.getSlug(uri)
            }
            val programData = programsListLiveData.value?.find { data: ProgramData ->
                slug == data.slug || LoginUriHelper.matches(data.program, uri)
            }
            return programData != null
        }
        return false
    }

    /** No program is set. */
    fun isEmpty(): Boolean = currentProgram == null

    /** The signed-in member's id. */
    fun getUserId(): String = CacheManager.getInstance().getUserId()

    /** The signed-in member's account, as the feedback and share texts name it. */
    fun email(): String = CacheManager.getInstance().userProfile?.userName.orEmpty()

    /** The link that shared posts point back to: the current program's address. */
    fun shareLink(): String = rootUrl

    /** The app's version name. */
    fun appVersion(): String = ConnectivityUtil.getAppVersion(WeldaTraApplication.getInstance())

    /** Videos of this size in bytes or more are compressed before upload: the program's upload limit. */
    fun getVideoCompressionThreshold(): Long = currentProgram?.maxVideoUploadSizeInBytes ?: 0L

    /** The current program lets members submit content from the app. */
    fun isSubmitContentEnabled(): Boolean = currentProgram?.allowMobileContentSubmission == true

    /**
     * False while the list is unset.
     */
    fun hasLoggedInProgram(): Boolean {
        return programsListLiveData.value?.any { it.logged } ?: false
    }

    /**
     * Null or blank ids never match. Otherwise the id must belong to a listed program that is also
     * logged in.
     */
    fun isLoggedInProgramId(programId: String?): Boolean {
        if (programId == null || programId.isBlank()) {
            return false
        }
        return programsListLiveData.value?.any { it.logged && it.id == programId } ?: false
    }

    fun isLoggedInProgramIdSlug(programIdSlug: String?): Boolean {
        if (programIdSlug == null || programIdSlug.isBlank()) {
            return false
        }
        return programsListLiveData.value?.any { it.logged && it.idSlug == programIdSlug } ?: false
    }

    /**
     * Observes under ProcessLifecycleOwner, so the observer lives as long as the process, and each
     * call adds another observer. observe must run on the main thread. Null lists are ignored and
     * leave the stored list in place. Inside the callback, the lambda's currentProgram is the
     * received list.
     */
    fun observeProgramsList(programsListLiveData: LiveData<out List<ProgramData>?>) = ProcessLifecycleOwner.get().run {
        programsListLiveData.observe(this, Observer { programsData ->
            programsData?.let { currentProgram ->
                this@ProgramRepository.programsListLiveData.value = currentProgram
                // Only flips from false, so readyFlag observers see true once rather than on every
                // list update.
                if (readyFlag.value == false) {
                    readyFlag.value = true
                }
                // Published on every list update, even when the logged-in state has not changed.
                AppStateStore.setProgramLoggedIn(hasLoggedInProgram())
            }
        })
    }

    /**
     * A null program is ignored, so this feed never clears currentProgram. Within this class, only
     * logoutProgram sets it to null.
     */
    fun observeProgram(programLiveData: LiveData<Program?>) = ProcessLifecycleOwner.get().run {
        programLiveData.observe(this, Observer { program ->
            program?.let {
                // True when no program was set, or when the current identifier is non-null and
                // differs. For example, current "a" with new "b" gives true, and "a" again gives
                // false. A current program with a null identifier counts as the same program.
                val isDifferentProgram = currentProgram == null || currentProgram?.identifier?.run {
                    this != it.identifier
                } == true
                // Assigned even when the program is unchanged, so the setter clears the colour
                // overrides and LiveData observers are notified again.
                currentProgram = it

                // Monitor for the different program
                if (isDifferentProgram) {
                    changeSubject.onNext(isDifferentProgram)
                }
            }
        })
    }

    /**
     * Does nothing unless the identifier is the current program's. The matching entry's logged
     * field is changed in place, which emits no new list value to observers. currentProgram is
     * then cleared.
     */
    fun logoutProgram(programIdentifier: String) {
        if (programIdentifier == currentProgram?.identifier) {
            programsListLiveData.value
                ?.find { it.program.identifier?.contentEquals(programIdentifier) == true }?.run {
                    logged = false
                }
            currentProgram = null
            // Publish whether any program is still logged in
            AppStateStore.setProgramLoggedIn(hasLoggedInProgram())
        }
    }

    fun getGdprContacts(): Array<String> {
        return currentProgram?.gdprContacts?.toTypedArray() ?: emptyArray()
    }

    private fun resetOverrideColors() {
        secondaryColorOverride = null
        primaryColorOverride = null
    }

    fun getThemeColor(): String? {
        return currentProgram?.theme?.themeColor
    }

    override fun reset() {
    }

    override fun clear() {
        // The current program, the list and the colour overrides are kept.
        disposables.clear()
    }

    /**
     * A null setting, or no program at all, reads as false. The same holds for the other flags
     * written this way.
     */
    fun isCommentingEnabled(): Boolean {
        return if (currentProgram?.isCommentingEnabled != null) currentProgram?.isCommentingEnabled!! else false
    }

    fun isCommentingOnDefault(): Boolean {
        return if (currentProgram?.isCommentingOnDefault != null) currentProgram?.isCommentingOnDefault!! else false
    }

    /**
     * Unlike most flags here, a missing setting or no program reads as true.
     */
    fun isContentViewedEnabled(): Boolean {
        return currentProgram?.contentViewedEnabled ?: true
    }

    fun isProfileEditNameEnabled(): Boolean {
        return if (currentProgram?.isProfileEditNameEnabled != null) currentProgram?.isProfileEditNameEnabled!! else false
    }

    /**
     * Empty when there is no program or no hidden fields.
     */
    val hiddenProfileFields: Set<String>
        get() = currentProgram?.hiddenProfileFields?.toSet() ?: mutableSetOf()

    fun isResourcesEnabled(): Boolean {
        return if (currentProgram?.isResourcesEnabled != null) currentProgram?.isResourcesEnabled!! else false
    }

    /** Whether the current program has its own background (a wallpaper); false with no program. */
    fun isCustomBackground(): Boolean {
        return currentProgram?.hasValidBackgroundAssets() ?: false
    }

    fun isContentSharingEnabled(): Boolean {
        return if (currentProgram?.isContentSharingEnabled != null) currentProgram?.isContentSharingEnabled!! else false
    }

    fun isContentTranslationEnabled(): Boolean {
        return if (currentProgram?.isContentTranslationEnabled != null) currentProgram?.isContentTranslationEnabled!! else false
    }

    fun isMobileSubmissionAllowed(): Boolean {
        // Defaults to true, while isSubmitContentEnabled above treats the same missing setting as
        // false.
        return currentProgram?.allowMobileContentSubmission ?: true
    }

    val emailPreferenceUrl: String?
        get() = currentProgram?.emailPreferenceUrl

    fun getIdentifier(): String {
        return currentProgram?.identifier ?: ""
    }

    fun getName(): String {
        return currentProgram?.name ?: ""
    }

    val rootUrl: String
        get() = currentProgram?.rootUrl ?: ""

    fun getExperienceUrl(): String {
        return currentProgram?.experienceUrl ?: ""
    }

    fun getBrandName(): String {
        return currentProgram?.brandName ?: ""
    }

    fun getBrandIdString(): String {
        return currentProgram?.brandId?.toString() ?: ""
    }

    fun isGdprComplianceEnabled(): Boolean {
        return currentProgram?.gdprComplianceEnabled ?: false
    }

    val programHeaderImageUrl: String
        get() = currentProgram?.theme?.programHeaderImageUrl ?: ""

    val iconImageUrl: String
        get() = currentProgram?.iconImageUrl ?: ""

    val isProgramNameHiddenOnLogin: Boolean
        get() = if (currentProgram?.hideProgramNameOnLogin != null) {
            currentProgram!!.hideProgramNameOnLogin!!
        } else {
            false
        }

    fun getPrimaryColor(): String? {
        // The override wins over the theme colour until the next non-null program is set.
        return primaryColorOverride ?: currentProgram?.theme?.primaryColor
    }

    fun getSecondaryColor(): String? {
        return secondaryColorOverride ?: currentProgram?.theme?.secondaryColor
    }

    /**
     * Ignores primaryColorOverride, unlike getPrimaryColor.
     */
    fun getThemePrimaryColor(): String? {
        return currentProgram?.theme?.primaryColor
    }

    fun getThemeSecondaryColor(): String? {
        return currentProgram?.theme?.secondaryColor
    }

    fun getNoteCardColors(): List<String> {
        // Null entries are dropped. With no program or no colour list, it falls back to
        // AppConstants.colors. An empty colour list from the program is returned as it is, not
        // replaced.
        return currentProgram?.noteCardColors?.let { it.filterNotNull() }?.toList() ?: AppConstants.colors.toList()
    }

    /**
     * Unlike getVideoCompressionThreshold, which falls back to 0.
     */
    val maxVideoUploadSizeInBytes: Long get() {
        // 300 MB when no program is set
        return currentProgram?.maxVideoUploadSizeInBytes ?: 314572800L
    }

    fun getDefaultContentChannelId(): String {
        return currentProgram?.defaultContentChannelId ?: ""
    }

    /**
     * Starts false and becomes true with the first non-null list in observeProgramsList; nothing
     * here sets it back.
     */
    val readyFlag: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Null until the list arrives, and empty when no program is logged in.
     */
    val loggedPrograms: List<Program>?
        get() = programsListLiveData.value?.filter { it.logged }?.map { it.program }
    val loggedProgramIds: List<String>?
        get() = loggedPrograms?.map { it.id }


    /**
     * Compares identifiers, not ids. A null argument matches the first program whose identifier is
     * null. Returns null when the list is unset or nothing matches.
     */
    fun findProgramByIdentifier(identifier: String?): Program? {
        val program = programsListLiveData.value?.let { list ->
            list.firstOrNull {
                identifier == it.program.identifier
            }
        }
        return program?.program
    }
}
