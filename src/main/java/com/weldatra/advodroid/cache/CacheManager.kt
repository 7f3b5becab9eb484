/*
 * Keeps the injected caches and two it builds itself, and forwards reads and writes to them,
 * falling back to empty or default values when the nullable profile or channel cache is absent.
 * Building an instance registers it in the companion for static access and collects four caches
 * into a list that clearing walks. Clearing comes in two forms: invokeClearListeners calls clear
 * on that list only, while clearAllCaches calls each cache's own reset or reload method, including
 * caches outside the list. refreshAll and clearCookiesAndCaches chain that clearing with a profile
 * sync and a channel reload.
 */
package com.weldatra.advodroid.cache

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import com.weldatra.advodroid.WeldaTraApplication
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weldatra.advodroid.api.model.channels.ContentChannel
import com.weldatra.advodroid.model.Program
import app.cache.AssistantManager
import app.cache.CacheClearable
import app.cache.ChannelManager
import app.cache.FeatureFlagManager
import app.cache.FeedLocationCache
import app.cache.IntentState
import app.cache.JobTracker
import app.cache.ProfileManager
import app.cache.ProgramRepository
import app.cache.RecentTimestampTracker
import profile.ProfileData
import app.model.UserRole
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Central holder of the application's caches, clearing and refreshing them together.
 */
@Singleton
class CacheManager @Inject constructor(
    private val userDataCache: ProfileManager?,
    private val channelCache: ChannelManager?,
    val jobCacheManager: JobTracker,
    val eventCache: RecentTimestampTracker,
    val assistantDataCacheManager: AssistantManager,
    val programDataCacheManager: ProgramRepository,
    val featureFlagCacheManager: FeatureFlagManager,
) : LifecycleObserver {
    /**
     * Built here rather than injected, so each CacheManager owns its own preference state behind
     * storeString, removeString, storeBundle, storeFlag and the getPreference readers.
     */
    val preferenceCache = IntentState()

    val sessionCache = FeedLocationCache()

    // The caches under the names callers use (Java getters, Kotlin properties and calls).
    fun getProgramDataCache(): ProgramRepository = programDataCacheManager
    fun programDataCache(): ProgramRepository = programDataCacheManager
    val programDataCache: ProgramRepository @JvmName("programDataCacheValue") get() = programDataCacheManager
    fun getFeatureFlagCache(): FeatureFlagManager = featureFlagCacheManager
    val featureFlagCache: FeatureFlagManager @JvmName("featureFlagCacheValue") get() = featureFlagCacheManager
    fun getAssistantDataCache(): AssistantManager = assistantDataCacheManager
    val assistantDataCache: AssistantManager @JvmName("assistantDataCacheValue") get() = assistantDataCacheManager
    val userProfile: ProfileData? @JvmName("userProfileValue") get() = getUserProfile()
    val userProfileLive: LiveData<ProfileData> @JvmName("userProfileLiveValue") get() = getUserProfileLive()

    // Caches that are cleared together.
    val caches = mutableListOf<CacheClearable?>()

    // Singleton instance reference for static-style access
    companion object InstanceHolder {
        // The getter is renamed because it would otherwise clash with the @JvmStatic getInstance()
        // below. The property is set in init by each newly built CacheManager, and reading it
        // before any is built throws UninitializedPropertyAccessException.
        @get:JvmName("instanceValue")
        lateinit var instance: CacheManager

        @JvmStatic
        fun getInstance(): CacheManager = instance

        @JvmStatic
        fun getCacheManager(): CacheManager = instance

        // Only the registered caches in caches are cleared, which is the same work invalidate
        // does.
        fun clearAll() {
            instance.invokeClearListeners()
        }

        /** Drops the registered caches' state so they reload for the program switched to. */
        fun invalidate() {
            instance.invokeClearListeners()
        }

        @JvmStatic
        fun clearCookiesAndCaches() {
            // Passing null gives no completion callback, and refreshAll below starts without
            // waiting for the cookie removal.
            CookieManager.getInstance().removeAllCookies(null)
            instance.refreshAll()
        }
    }

    /**
     * Runs after caches is initialised because property initialisers and init blocks run in
     * declaration order. Moving this block above caches would make addAll hit a null list.
     */
    init {
        instance = this
        // Four entries are registered, and the profile and channel caches may be null here. The
        // job, event and program caches are not registered, so invokeClearListeners leaves them
        // alone.
        caches.addAll(
            listOf(
                userDataCache,
                channelCache,
                assistantDataCacheManager,
                featureFlagCacheManager,
            ),
        )
    }

    /**
     * Clears and reloads all registered caches.
     */
    fun refreshAll() {
        // The registered caches are emptied first, so the profile sync and channel reload that
        // follow start from cleared caches.
        invokeClearListeners()
        clearUserCache()
        refreshChannels()
    }

    fun isFollowingChannel(channelId: String?): Boolean {
        // With no channel cache, or an id the cache does not know, the answer is false.
        if (channelCache == null) return false
        return channelCache.getChannel(channelId)?.isFollowingChannel ?: false
    }

    fun hasProgramForUri(uri: Uri?): Boolean = programDataCacheManager.matchesUri(uri)

    fun removeProgram(programIdentifier: String) {
        programDataCacheManager.logoutProgram(programIdentifier)
    }

    /**
     * Drops what is kept for one program: its cache, as removeProgram does, and its stored data, so
     * that the stored program list no longer counts it as signed in.
     */
    fun clearForProgram(programIdentifier: String) {
        removeProgram(programIdentifier)
        // The cache entry is dropped first, then the application's stored data for the same
        // identifier.
        WeldaTraApplication.getInstance().clearUserData(programIdentifier)
    }

    // Name of the program switched to last; empty until a switch.
    private var currentProgramName: String? = null

    fun setCurrentProgramName(name: String?) {
        currentProgramName = name
    }

    fun clearUserCache() {
        userDataCache?.syncProfile()
    }

    /**
     * Clears the state held by every cache.
     */
    fun clearAllCaches() {
        // Unlike invokeClearListeners, this goes through each cache's own method and also covers
        // the program repository and the preference cache. The two nullable caches are skipped
        // when absent.
        programDataCacheManager.reset()
        channelCache?.refresh()
        userDataCache?.initProfileIfNeeded()
        preferenceCache.onReady()
        assistantDataCacheManager.refresh()
        featureFlagCacheManager?.reload()
    }

    fun storeString(email: String?) {
        preferenceCache.setIntentType(email)
    }

    fun cacheUserProfile(profileData: ProfileData?) {
        if (profileData != null) {
            // Before storing, the profile's user name is set from its user's name. If the user or
            // its name is null the name becomes "", and a null profile goes to updateProfile
            // unchanged.
            val userName = profileData.getUser()
            profileData.setUserName(userName?.getName() ?: "")
        }
        userDataCache?.updateProfile(profileData)
    }

    fun removeString(email: String?) {
        preferenceCache.handleAction(email)
    }

    fun storeBundle(data: Bundle?, identity: String?) {
        preferenceCache.attachBundle(data, identity)
    }

    fun storeFlag(active: Boolean) {
        preferenceCache.setFlag(active)
    }

    fun refreshChannels() {
        channelCache?.reloadIfLoggedIn()
    }

    fun saveUserProfile(profileData: ProfileData?) {
        userDataCache?.updateProfile(profileData)
    }

    /**
     * Clears every registered cache.
     */
    fun invokeClearListeners() {
        // Walks the caches in registration order and skips null entries.
        caches.forEach {
            it?.clear()
        }
    }

    fun clearPreferences() {
        preferenceCache.clearExtras()
    }

    /**
     * Gives an empty list when no channel cache was injected.
     */
    fun getChannels(): Collection<ContentChannel> = channelCache?.channels ?: emptyList()

    /**
     * Exposes internal user ID safely with fallback.
     */
    fun getUserId(): String = userDataCache?.getProfileId() ?: UserRole.UNKNOWN.apiValue

    /**
     * Hands back the assistant cache's own LiveData, not a copy.
     */
    fun getAssistantDataLive(): LiveData<Boolean> {
        return assistantDataCacheManager.loadingState
    }

    // ------------------- Program + Channel Lookups ------------------------

    fun getProgramByUri(uri: Uri?): Program? = programDataCacheManager.findProgramByUri(uri)

    fun getProgramById(id: String?): Program? = programDataCacheManager.findProgramByIdentifier(id)

    fun getProgram(): Program? = programDataCacheManager.currentProgram

    /** The program of the identifier (its id and slug): the current one, else one of the stored programs. */
    fun getProgram(identifier: String?): Program? =
        getProgram()?.takeIf { it.identifier == identifier } ?: getProgramById(identifier)

    /**
     * Null when there is no channel cache or the id is unknown.
     */
    fun getChannelById(id: String?): ContentChannel? = channelCache?.getChannel(id)

    /**
     * Gives "" when the cache is absent, the channel is unknown or its name is null.
     */
    fun getChannelName(channelId: String?): String = channelCache?.getChannel(channelId)?.name ?: ""

    /**
     * Reads the same source as getCreateContentConfig, and gives a new empty list when no profile
     * cache is injected.
     */
    fun getSavedItemIds(): List<String> {
        return userDataCache?.getCreateContentConfig() ?: ArrayList()
    }

    fun getPendingItemIds(): List<String> {
        return userDataCache?.getEditContentConfig() ?: ArrayList()
    }

    /** The actions the member's publishing configuration allows on new content. */
    fun getCreateContentConfig(): List<String> = userDataCache?.getCreateContentConfig() ?: ArrayList()

    /**
     * Like the other id getters, this gives a new empty list without a profile cache.
     */
    fun getCachedListIds(): List<String> {
        return userDataCache?.getContentSettings() ?: ArrayList()
    }

    fun getDownloadedIds(): List<String> {
        return userDataCache?.getContributorChannels() ?: ArrayList()
    }

    // ------------------- User Profile + Preferences ------------------------

    fun getPreferenceString(): String? = preferenceCache.intentType

    fun getUserProfile(): ProfileData? = userDataCache?.getProfile()

    /**
     * Without a profile cache, each call returns a new MutableLiveData that never holds a value,
     * so observers receive nothing.
     */
    fun getUserProfileLive(): LiveData<ProfileData> = userDataCache?.getProfileLiveData() ?: MutableLiveData()

    fun getPreferenceBundle(): Bundle? = preferenceCache.extras

    fun getPreferenceFlag(): Boolean = preferenceCache.isFlag
}
