/*
 * Keeps an in-memory map of feature flags, filled by observing the programs repository's flag
 * LiveData for the whole process lifetime. The map fills only after clear or reload has started
 * that observation. Lookups add the current program id from StateManager to the flag name. Each
 * boolean check is true only when the flag's attribute value is exactly "true".
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.injection.StateManager
import app.program.repository.ProgramsRepository
import com.weldatra.advodroid.model.FeatureFlag
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlagManager @Inject constructor(
    private val mProgramsRepository: ProgramsRepository
) : CacheClearable {

    /**
     * Keyed by each flag's primaryKey. A new emission overwrites matching keys, but only clear
     * removes entries.
     */
    private val featureFlagsByKey = HashMap<String, FeatureFlag>()
    private lateinit var mFeatureFlagsLiveData: LiveData<List<FeatureFlag>>

    override fun clear() {
        featureFlagsByKey.clear()
        refreshFlags()
    }

    private fun refreshFlags() {
        // Drops observers on the previous source so an old LiveData cannot keep writing into the
        // map after a refresh.
        if (::mFeatureFlagsLiveData.isInitialized) {
            mFeatureFlagsLiveData.removeObservers(ProcessLifecycleOwner.get())
        }
        mFeatureFlagsLiveData = mProgramsRepository.getFeatureFlags()
        // A null or empty emission leaves the map unchanged.
        mFeatureFlagsLiveData.observe(ProcessLifecycleOwner.get()) { featureFlags ->
            if (featureFlags != null && featureFlags.isNotEmpty()) {
                featureFlags.forEach {
                    featureFlagsByKey[it.primaryKey] = it
                }
            }
        }
    }

    /** The flags held now. */
    fun getFlags(): List<FeatureFlag> = featureFlagsByKey.values.toList()

    /**
     * For example, key "MobileApp.AppReview.Enabled" with program id 7 is looked up as
     * "MobileApp.AppReview.Enabled_7". Flags stored for other programs are never matched.
     */
    fun getFeatureFlag(key: String): FeatureFlag? {
        val programId = StateManager.getCurrentProgramId()
        return featureFlagsByKey[String.format("%s_%s", key, programId)]
    }

    fun isTlcExperimentEnabled(): Boolean {
        val flag = getFeatureFlag("MobileApp.TLC.ExperimentEnabled")
        // The comparison is case-sensitive, so "True", a missing attribute or a missing flag all
        // give false.
        return flag?.attributes?.value?.equals("true") == true
    }

    fun isAssistantIconToCompassEnabled(): Boolean {
        val flag = getFeatureFlag("EE.UI.AssistantIconToCompass")
        return flag?.attributes?.value?.equals("true") == true
    }

    fun isChannelsToTopicsEnabled(): Boolean {
        val flag = getFeatureFlag("EE.UI.ChannelsToTopics.Enabled")
        return flag?.attributes?.value?.equals("true") == true
    }

    fun isFeedCardViewsEnabled(): Boolean {
        val flag = getFeatureFlag("EE.FeedCard.Views.Enabled")
        return flag?.attributes?.value?.equals("true") == true
    }

    fun isAppReviewEnabled(): Boolean {
        val flag = getFeatureFlag("MobileApp.AppReview.Enabled")
        return flag?.attributes?.value?.equals("true") == true
    }

    fun isHeaderGradientEnabled(): Boolean {
        val flag = getFeatureFlag("MobileApp.HeaderGradient.Enabled")
        return flag?.attributes?.value?.equals("true") == true
    }

    fun isNewThumbIconEnabled(): Boolean {
        val flag = getFeatureFlag("EE.UI.NewFoundation.ThumbIcon.Enabled")
        return flag?.attributes?.value?.equals("true") == true
    }

    /** As isHeaderGradientEnabled. */
    fun isGradientEnabled(): Boolean = isHeaderGradientEnabled()

    /** Whether channels are shown under the name topics (as isChannelsToTopicsEnabled). */
    val isTopicRenameEnabled: Boolean
        get() = isChannelsToTopicsEnabled()

    /**
     * Unlike clear, this keeps existing entries, so flags no longer returned by the repository
     * stay readable.
     */
    fun reload() {
        refreshFlags()
    }
}
