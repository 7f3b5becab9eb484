/*
 * Holds the state of a channel screen. A channel comes either from ChannelManager's cache through
 * getChannel or from ChannelRepository2 through fetchChannel. publishChannel turns it into a
 * ChannelViewModel and a title, posts both to LiveData and clears the error code. Failures become
 * integer codes on errorData. A follow change is written to the repository on the io scheduler and
 * is also queued as a FollowChannelJob. All Rx subscriptions share one CompositeDisposable, which
 * onCleared clears.
 */
package com.weldatra.advodroid.channeldetails

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.channel.binding.ChannelViewModel
import app.cache.ChannelManager
import app.injection.ProgramStatePreferences
import app.jobs.useraction.FollowChannelJob
import logging.Logger
import channel.ChannelRepository2
import com.weldatra.advodroid.api.model.channels.ContentChannel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.NoSuchElementException
import javax.inject.Inject
import errors.ErrorHandler
import api.ApiError
import jobs.ApiJobManagerHandler
import strings.StringUtils

@HiltViewModel
class ChannelFeedViewModel @Inject constructor(
    private val mChannelRepository: ChannelRepository2,
    private val mApiJobManagerHandler: ApiJobManagerHandler,
    private val mChannelCacheManager: ChannelManager,
    private val mErrorHandler: ErrorHandler): ViewModel() {

    /**
     * Holds the fetch and follow-update subscriptions. Clearing it in onCleared stops pending
     * callbacks from posting after the view model is gone.
     */
    private var disposables= CompositeDisposable()
    /**
     * Starts as null, so a new observer first receives null, which the activity ignores.
     */
    private val channelData = MutableLiveData<ChannelViewModel>(null)
    private val titleData = MutableLiveData<String>(null)
    private val errorData = MutableLiveData<Int>(null)

    /**
     * Results are observed on the main thread because setValue must be called there. A
     * NoSuchElementException maps to code 1002. Any other error goes through ErrorHandler, which
     * supplies the ApiError code.
     */
    fun fetchChannel(channelId: String, themeColor: Int) {
        disposables.add(mChannelRepository.getContentChannel(channelId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ contentChannel: ContentChannel ->
                publishChannel(contentChannel, channelId, themeColor)
                errorData.setValue(null)
            }) { throwable: Throwable ->
                if (throwable is NoSuchElementException) {
                    errorData.setValue(1002)
                } else {
                    mErrorHandler.handleError(throwable) { errorResponse: ApiError ->
                        Logger.log("Update channels error")
                        errorData.setValue(errorResponse.code)
                    }
                }
            })
    }

    fun getChannel(channelId: String?): ContentChannel? {
        return mChannelCacheManager.getChannel(channelId)
    }

    val channelLiveData: LiveData<ChannelViewModel>
        get() = channelData

    val titleLiveData: MutableLiveData<String>
        get() = titleData

    val errorLiveData: MutableLiveData<Int>
        get() = errorData

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * isFollowing is the state before the toggle. For example, true produces the unfollow action.
     */
    fun createFollowEvent(profileId: String?, screenTitle: String?, channelId: String, isFollowing: Boolean): AnalyticsEvent {
        val event = AnalyticsEvent("channel",
            if (isFollowing) "ADV:Channel:unfollow" else "ADV:Channel:follow", profileId)
        event.setChannelId(channelId)
        event.setTrackable(true)
        event.setScreenTitle(screenTitle)
        event.setNotificationId("0")
        return event
    }

    /**
     * Uses setValue, so it must run on the main thread. Both callers, onCreate and the fetch
     * callback, do.
     */
    fun publishChannel(contentChannel: ContentChannel, channelId: String, themeColor: Int) {
        val channelModel = ChannelViewModel()
        channelModel.title = contentChannel.name
        channelModel.subtitle = contentChannel.description
        channelModel.isVisible = contentChannel.isFollowingChannel
        channelModel.notifyCountChanged(contentChannel.followerCount)
        channelModel.imageUrl = contentChannel.croppedBackgroundImageUrl
        // A color that does not parse, such as "blue1", gives the theme color.
        channelModel.position = parseBackgroundColor(contentChannel.backgroundColor, themeColor)
        channelModel.id = channelId
        channelModel.tabs = contentChannel.landingPageTabs
        // The shareable URL is stored in description, which the share action passes on.
        channelModel.description = contentChannel.shareableUrl
        channelData.setValue(channelModel)
        titleData.setValue(contentChannel.name)
        errorData.setValue(null)
    }

    // falls back to the default color when the channel has none, or one that does not parse
    private fun parseBackgroundColor(hex: String?, defaultColor: Int): Int {
        // For example, "#FF0000" gives 0xFFFF0000. A null or empty value returns the default
        // without trying to parse.
        return if (StringUtils.isNotEmpty(hex)) try { Color.parseColor(hex) } catch (e: IllegalArgumentException) { defaultColor } else defaultColor
    }

    /**
     * Runs on the io scheduler without waiting. A failure is only logged, and the UI state the
     * activity already flipped stays as it is.
     */
    fun updateFollowing(channelId: String, isFollowing: Boolean) {
        disposables.add(Completable.fromAction { mChannelRepository.setChannelFollowed(channelId, isFollowing) }
            .subscribeOn(Schedulers.io())
            .subscribe({ Logger.log("Channel following status updated!") }) { Logger.logError(it) })
    }

    /**
     * The session and user ids are read from ProgramStatePreferences at call time and travel with
     * the queued job.
     */
    fun trackFollow(trackEvent: AnalyticsEvent, channelId: String, isFollowing: Boolean) {
        mApiJobManagerHandler.getJobManager().addJob(FollowChannelJob(channelId,
            ProgramStatePreferences.sessionId,
            ProgramStatePreferences.currentUserId,
            isFollowing,
            true,
            trackEvent))
    }
}
