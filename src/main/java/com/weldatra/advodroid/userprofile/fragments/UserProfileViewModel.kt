/*
 * Holds the state for one user's profile screen. After initProfile picks a profile id and a
 * source, it exposes that profile and two card lists as LiveData. The profile comes either from
 * the cache manager's live profile or from a network load through the feed repository. A mediator
 * passes on only values whose id matches the chosen one. Each load keeps its subscription in one
 * CompositeDisposable, which resetProfileSource clears. Failed loads with codes 403, 1000 or 1001
 * queue themselves for runPendingRetries and publish the error.
 */
package com.weldatra.advodroid.userprofile.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s_2

import logging.Logger

import com.weldatra.advodroid.cache.CacheManager

import api.ApiError
import api2.ContentApi
import api2.ContentApiService
import app.feed.FeedRepository
import app.feed.shortlist.FeedCardViewModel
import binding.FollowButtonHelper
import program.ProgramUtil
import errors.ErrorHandler
import profile.ProfileData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

import java.net.HttpURLConnection

import javax.inject.Inject

@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val cacheManager: CacheManager,
    contentService: ContentApi,
    userActionService: ContentApiService,
    private val profileRepository: FeedRepository,
    private val errorHandler: ErrorHandler
) : ViewModel(), s_2 {

    /**
     * Set by initProfile and read by every load method, so calling a load before initProfile
     * throws because the property is still uninitialized.
     */
    lateinit var mUserProfileId: String
    /**
     * Remembers which source initProfile attached, so resetProfileSource and reloadProfile act on
     * that same source.
     */
    private var useCache = false

    private var profileData = MutableLiveData<ProfileData>()
    private val disposables = CompositeDisposable()
    /**
     * Sole value behind profile; it takes values only from whichever source initProfile added,
     * after the id check.
     */
    private val profileSource = MediatorLiveData<ProfileData>()
    private val loading = MutableLiveData<Boolean>()

    private val _errorEvent = MutableLiveData<ApiError>()
    private val _contentItems = MutableLiveData<List<FeedCardViewModel>>()
    private val _feedItems = MutableLiveData<List<FollowButtonHelper>>()
    // Loads to repeat after a recoverable error
    private val pendingRetries = ArrayList<Action>()

    val feedItems : LiveData<List<FollowButtonHelper>> get() = _feedItems
    val errorEvent : LiveData<ApiError> get() = _errorEvent
    val contentItems : LiveData<List<FeedCardViewModel>> get() = _contentItems
    val profile : LiveData<ProfileData> get() = profileSource

    fun loadProfile() {
        disposables.add(profileRepository.getFeedForShare(mUserProfileId).subscribe({ profile ->
            profileData.q(profile)
        }) { e ->
            loading.q(false)
            profileData.q(null)
            Logger.log(e)
            errorHandler.handleError(e) { errorCode ->
                handleProfileError(errorCode)
            }
        })
    }

    /**
     * Queues a reload for codes 403, 1000 and 1001, and unlike the feed and content handlers it
     * publishes every error code, not only those three.
     */
    private fun handleProfileError(errorCode: ApiError) {
        when (errorCode.code) {
            HttpURLConnection.HTTP_FORBIDDEN,
            1000,
            1001 -> pendingRetries.add(Action { loadProfile() })
        }

        _errorEvent.q(errorCode)
    }

    fun initProfile(userProfileId: String, cacheOnly: Boolean) {
        this.mUserProfileId = userProfileId
        this.useCache = cacheOnly
        if (cacheOnly) {
            // Cached values for any other profile, or null, fail the id check and are dropped.
            profileSource.addSource(cacheManager.userProfileLive) { profile: ProfileData? ->
                if (userProfileId == profile?.id) {
                    profileSource.q(profile)
                }
            }
        } else {
            // A fresh instance is made so the mediator listens to the same object that loadProfile
            // writes into and resetProfileSource later removes.
            profileData = MutableLiveData()
            profileSource.addSource(profileData) { profile: ProfileData? ->
                if (userProfileId == profile?.id) {
                    profileSource.q(profile)
                }
            }
        }
        if (ProgramUtil.isValid(null)) {
            reloadProfile()
        } else {
            profileSource.q(null)
        }
    }

    fun runPendingRetries() {
        // Works on a copy because an action that fails again can add a new entry to
        // pendingRetries; that entry then waits for the next call instead of altering the list
        // being looped over.
        val actions = ArrayList(pendingRetries)
        pendingRetries.clear()
        for (action in actions){
            action.run()
        }
    }

    fun loadFeed() {
        // Null and empty results both publish an empty list, and so does a failure below, so
        // observers of feedItems get a list in every case.
        disposables.add(profileRepository.getFeedsByChannel(mUserProfileId).subscribe({ feeds ->
            if (feeds != null && !feeds.isEmpty()) {
                _feedItems.q(feeds)
            } else {
                _feedItems.q(emptyList())
            }
        }) { throwable ->
            loading.q(false)
            _feedItems.q(emptyList())
            Logger.log(throwable)
            errorHandler.handleError(throwable) { errorCode -> handleFeedError(errorCode) }
        })
    }


    private fun handleFeedError(errorCode: ApiError) {
        // Codes other than these three get neither a retry nor an error event.
        when (errorCode.code) {
            HttpURLConnection.HTTP_FORBIDDEN,
            1000,
            1001 -> {
                pendingRetries.add(Action { loadFeed() })
                _errorEvent.q(errorCode)
            }
        }
    }

    fun loadContent() {
        disposables.add(profileRepository.getRecentActivity(mUserProfileId).subscribe({ contents ->
            if (contents != null && !contents.isEmpty()) {
                _contentItems.q(contents)
            } else {
                _contentItems.q(emptyList())
            }
        }) { throwable ->
            loading.q(false)
            _contentItems.q(emptyList())
            Logger.log(throwable)
            errorHandler.handleError(throwable) { errorCode -> handleContentError(errorCode) }
        })
    }

    private fun handleContentError(errorCode: ApiError) {
        when (errorCode.code) {
            HttpURLConnection.HTTP_FORBIDDEN,
            1000,
            1001 -> {
                pendingRetries.add(Action { loadContent() })
                _errorEvent.q(errorCode)
            }
        }
    }

    fun resetProfileSource() {
        // Calling clear rather than dispose keeps the container usable, so later loads can still
        // add their subscriptions.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // This must match the source initProfile added, because removing the other one leaves the
        // attached source in place.
        if (useCache) {
            profileSource.removeSource(cacheManager.userProfileLive)
        } else {
            profileSource.removeSource(profileData)
        }
    }

    fun reloadProfile() {
        if(useCache) {
            // No request is made in cache mode; profileSource changes only when the cache
            // manager's live profile emits a matching value.
            cacheManager.clearUserCache()
        } else{
            loadProfile()
        }
    }
}
