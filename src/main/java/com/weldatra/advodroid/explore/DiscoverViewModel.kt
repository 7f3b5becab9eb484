/*
 * Drives the explore screen's channel list by feeding a repository flow of stored channels into
 * one mutable state holder, while a background sync refreshes the stored data. Call init first: it
 * starts that collection and then a refresh. On success the refresh only clears errorCode, and the
 * list itself changes when the collected flow emits. A failure sets the state and an error code.
 * The UI reads channelItems, which maps each ChannelListState to its DiscoverState through two
 * wrapper classes. A follow action both queues a job and writes the followed flag locally.
 */
package com.weldatra.advodroid.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import app.events.AnalyticsEvent
import app.explore.ui.ChannelListState
import app.explore.ui.DiscoverState
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.NoSuchElementException
import javax.inject.Inject
import app.channel2.ChannelInfo
import errors.ErrorHandler
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import channel.ChannelRepository2
import jobs.ApiJobManagerHandler
import app.injection.ProgramStatePreferences
import app.jobs.useraction.FollowChannelJob

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    val mChannelRepository: ChannelRepository2,
    private val mApiJobManagerHandler: ApiJobManagerHandler,
    private var errorHandler: ErrorHandler?
) : ViewModel() {

    /**
     * Every update replaces the whole state with a new ChannelListState, so any field not passed
     * falls back to its constructor default; the error branch with no channels, for example, keeps
     * no channel list.
     */
    private val viewState = MutableStateFlow(ChannelListState())
    /**
     * The initial value is read once at construction. WhileSubscribed stops collecting the mapped
     * flow when the last subscriber leaves and starts it again for the next one.
     */
    val channelItems: StateFlow<DiscoverState> =
        viewState.mapChannel().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            viewState.value.discoverState
        )
    /**
     * Holds the Rx subscriptions from refreshChannels and setFollowing so onCleared can dispose
     * them together.
     */
    private var disposables = CompositeDisposable()
    /**
     * Null means no current error. A failed refresh sets it, and a successful one clears it.
     */
    val errorCode = MutableStateFlow<Int?>(null)

    // Queue the follow or unfollow job with its analytics event
    fun trackFollowEvent(trackEvent: AnalyticsEvent, channelId: String, isFollowed: Boolean) {
        mApiJobManagerHandler.jobManager.addJob(
            FollowChannelJob(
                channelId,
                ProgramStatePreferences.sessionId,
                ProgramStatePreferences.currentUserId,
                isFollowed,
                true,
                trackEvent
            )
        )
    }

    // Build the analytics event for a follow or unfollow tap
    fun buildFollowTrackEvent(exploreChannel: ChannelInfo, position: String): AnalyticsEvent {
        val trackEvent = AnalyticsEvent(exploreChannel.contentChannel.name)
        // The action describes the change the tap makes, so a channel already followed
        // (isFollowingChannel true) gives isFollow false and "ADV:Channel:unfollow".
        val isFollow =
            !exploreChannel.contentChannel.isFollowingChannel
        trackEvent.action =
            if (isFollow) "ADV:Channel:follow" else "ADV:Channel:unfollow"
        trackEvent.channelId = exploreChannel.contentChannel.id
        trackEvent.location = exploreChannel.location
        trackEvent.position = position
        trackEvent.profileId = exploreChannel.profileId
        return trackEvent
    }

    /**
     * Each call launches another collection and another refresh.
     */
    fun init() {
        // Collect the stored channels and update the state on each emission
        viewModelScope.launch {
            mChannelRepository.searchChannels(
                ProgramStatePreferences.currentProgramId,
                "channel_explore"
            )
                .collect(ChannelListCollector(model = this@DiscoverViewModel))
        }
        // The sync result reaches the screen through the collection launched above, not through
        // refreshChannels' success callback.
        refreshChannels()
    }

    // Fetch channels and update the state or the error code
    fun refreshChannels() {
        // With no channels yet this gives LOADING and no revalidation. With, say, 5 channels shown
        // it keeps them, stays on CONTENT and marks isRevalidating true.
        viewState.update {
            ChannelListState(
                isRevalidating = viewState.value.channels.isNotEmpty(),
                state = if (viewState.value.channels.isEmpty()) ComposableMultiStateView.ViewState.VIEW_STATE_LOADING else ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT,
                channels = viewState.value.channels,
            )
        }
        disposables.add(
            fetchChannels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.log("Channels updated")
                    errorCode.value = null
                }, {
                    // The state changes to the error view only when no channels are shown yet.
                    // Channels already shown are kept and their revalidation ends.
                    if (viewState.value.channels.isEmpty()) {
                        viewState.update {
                            ChannelListState(
                                state = ComposableMultiStateView.ViewState.VIEW_STATE_ERROR,
                                isRevalidating = false,
                            )
                        }
                    } else {
                        viewState.update {
                            ChannelListState(
                                state = ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT,
                                channels = viewState.value.channels,
                                isRevalidating = false,
                            )
                        }
                    }
                    // A NoSuchElementException sets the fixed code 1002 directly. Any other error
                    // goes to the handler, and if errorHandler is null no code is set.
                    if (it is NoSuchElementException) {
                        errorCode.value = 1002
                    } else {
                        errorHandler?.handleError(it) { error ->
                            Logger.log("Update channels error")
                            errorCode.value = error.code
                        }
                    }
                })
        )
    }

    /**
     * The returned Completable does nothing until refreshChannels subscribes to it.
     */
    fun fetchChannels(): Completable {
        return mChannelRepository.syncChannels()
    }

    // Update the channel's following status in the repository
    fun setFollowing(channelId: String, isFollowed: Boolean) {
        disposables.add(
            Completable.fromAction {
                // The repository write runs on the io scheduler when subscribed. With no
                // observeOn, the log callbacks also run there, and a failure is only logged.
                mChannelRepository.setChannelFollowed(
                    channelId,
                    isFollowed
                )
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger.log("Channel following status updated!")
                }, Logger::logError)
        )
    }

    /**
     * calculateViewState reads the previous channels, so an empty emission after a non-empty one
     * gives CONTENT with an empty list, while an empty first emission gives EMPTY.
     */
    private class ChannelListCollector(private val model: DiscoverViewModel) :
        FlowCollector<List<ChannelInfo>> {
        override suspend fun emit(value: List<ChannelInfo>) {
            model.viewState.update {
                ChannelListState(
                    state = model.calculateViewState(value.isNotEmpty()),
                    channels = value,
                    isRevalidating = false,
                )
            }
        }
    }

    /**
     * Forwards only the discoverState part of each state to the downstream collector.
     */
    private class MappingCollector(private val collector: FlowCollector<DiscoverState>) :
        FlowCollector<ChannelListState> {
        override suspend fun emit(value: ChannelListState) {
            collector.emit(value.discoverState)
        }
    }

    /**
     * Guest is checked first, so a guest sees VIEW_STATE_GUEST even with data. EMPTY needs both no
     * new data and no channels already held.
     */
    private fun calculateViewState(hasData: Boolean): ComposableMultiStateView.ViewState {
        return when {
            viewState.value.isGuest -> ComposableMultiStateView.ViewState.VIEW_STATE_GUEST
            !hasData && viewState.value.channels.isEmpty() -> ComposableMultiStateView.ViewState.VIEW_STATE_EMPTY
            else -> ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT
        }
    }

    /**
     * Dispose the subscriptions and cancel the view model scope
     */
    override fun onCleared() {
        // Disposing drops the pending sync and follow-write callbacks, so none of them update this
        // view model after it is cleared.
        disposables.dispose()
        viewModelScope.cancel()
        super.onCleared()
    }

    /**
     * Collecting this flow collects the source anew each time, passing each value through
     * MappingCollector.
     */
    private class MappedChannelFlow(private val source: Flow<ChannelListState>) :
        Flow<DiscoverState> {
        override suspend fun collect(collector: FlowCollector<DiscoverState>) {
            source.collect(MappingCollector(collector))
        }
    }

    /**
     * Used only to build channelItems from viewState.
     */
    private fun MutableStateFlow<ChannelListState>.mapChannel() = MappedChannelFlow(this)
}
