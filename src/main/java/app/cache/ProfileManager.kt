/*
 * Mirrors a profile from the repository into a MutableLiveData that callers read or observe.
 * observeProfile replaces the repository source, observes it for the process lifetime and forwards
 * each value. syncProfile deletes the stored entry for the current profile id and then re-observes
 * it. updateProfile saves a changed profile and then re-observes by its user id. Rx subscriptions
 * are kept in a CompositeDisposable that clear empties, and the getters read a cloned profile with
 * defaults.
 */
package app.cache

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.feed.FeedRepository
import app.injection.StateManager
import logging.Logger
import app.model.UserRole
import app.util.StringUtils
import com.weldatra.advodroid.WeldaTraApplication
import profile.ProfileData
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileManager @Inject constructor(
    private val mProfileRepository: FeedRepository
) : CacheClearable {

    /**
     * CompositeDisposable.clear disposes the held subscriptions, but the container stays usable
     * for later additions.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mDBLiveData: LiveData<ProfileData>
    private val profileData: MutableLiveData<ProfileData> = MutableLiveData()


    override fun clear() {
        disposables.clear()
    }

    /**
     * Returns a copy, so changing it does not change the LiveData value. When no value is set yet,
     * casting null to ProfileData throws NullPointerException, and the second catch returns null.
     */
    fun getProfile(): ProfileData? {
        return try {
            profileData.value?.clone() as ProfileData
        } catch (e: CloneNotSupportedException) {
            Logger.e("Clone Profile Exception")
            null
        } catch (e: NullPointerException) {
            Logger.e("Profile not initialized yet")
            null
        }
    }

    fun getProfileLiveData(): LiveData<ProfileData> {
        return profileData
    }

    fun observeProfile(userID: String?) {
        if (::mDBLiveData.isInitialized) {
            mDBLiveData.removeObservers(ProcessLifecycleOwner.get())
        }

        // The source is keyed by the given user id, or by the profile id from StateManager when none is given.
        mDBLiveData = mProfileRepository
            .observeFeed(userID ?: StateManager.getProfileId())
        mDBLiveData.observe(ProcessLifecycleOwner.get()) { profile -> profileData.setValue(profile) }
    }

    fun initProfileIfNeeded() {
        val sessionId = WeldaTraApplication.sessionId
        // A profile is synced only when the application session id is non-blank.
        if (!sessionId.isNullOrBlank()) {
            syncProfile()
        }
    }

    fun syncProfile() {

        val userId = StateManager.getProfileId()

        // With an empty profile id, nothing is deleted or observed.
        if (StringUtils.isEmpty(userId)) {
            return
        }
        // Observation restarts only after the delete succeeds. Errors are swallowed, so a failed
        // delete leaves the old source in place.
        disposables.add(
            mProfileRepository.deleteFeed(userId)
                .subscribe(
                    { observeProfile(userId) },
                    { }
                )
        )
    }

    @SuppressLint("CheckResult")
    fun updateProfile(profile: ProfileData?) {

        // Uses ProfileData equality, so saving an equal profile is skipped. A null profile can be
        // saved, but it triggers no re-observe.
        if (profile != profileData.value) {
            disposables.add(
                mProfileRepository.saveFeed(profile)
                    .subscribe({
                        if (profile != null) {
                            observeProfile(profile.userId)
                        }
                    }, {
                        Logger.e("Save Profile Exception")
                    })
            )
        }

    }

    /**
     * Returns the profile's role, or UserRole.UNKNOWN's apiValue when there is no profile or no
     * role.
     */
    fun getProfileId(): String? {
        return getProfile()?.profile?.role ?: UserRole.UNKNOWN.apiValue

    }

    /**
     * These list getters return a new empty list when any link in the chain is null.
     */
    fun getContentSettings(): MutableList<String> {
        return getProfile()?.profile?.publishingConfiguration?.getContentSettings() ?: arrayListOf()
    }

    fun getCreateContentConfig(): MutableList<String> {
        return getProfile()?.profile?.publishingConfiguration?.getCreateContentConfig() ?: arrayListOf()
    }

    fun getContributorChannels(): MutableList<String> {
        return getProfile()?.profile?.publishingConfiguration?.contributorChannels ?: arrayListOf()
    }


    fun getEditContentConfig(): MutableList<String> {
        return getProfile()?.profile?.publishingConfiguration?.getEditContentConfig() ?: arrayListOf()
    }

}
