/*
 * Holds the screen state for a post's detail view in one MutableStateFlow, which contentFlow maps
 * to UI state and shares eagerly for the ViewModel's lifetime. updateFeedState fills that state
 * from a Feed and the session flags. likeFeed and loadStats then fetch reactions and stats through
 * ContentApi, and their callbacks write results or failures back into the same state. Both
 * requests read isSessionActive, which only updateFeedState sets in this class, so it must run
 * first. When the server's like total differs from the feed's, the feed is changed in place and an
 * UpdateFeedItemEvent is posted on the default EventBus.
 */
package com.weldatra.advodroid.ui.common.overflowmenu.fragments

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiCall
import api.ApiError
import api.ApiErrorCallback
import api2.ContentApi
import app.hilt.fragment.PostDetails
import app.hilt.fragment.PostDetailsUiState
import app.hilt.fragment.PostDetailsViewModelState
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.api.model.feed.ReactionCounts
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.util.DateParser
import com.weldatra.advodroid.util.EventQueue
import dagger.hilt.android.lifecycle.HiltViewModel
import stats.FeedStatsResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus
import jobs.ApiJobManagerHandler
import text.StringUtils
import json.JsonUtils

@HiltViewModel
class PostDetailViewModel @Inject constructor(
    mApiJobManagerHandler: ApiJobManagerHandler,
    mContentService: ContentApi,
    mCacheManager: CacheManager,
    mEventQueue: EventQueue
) : ViewModel() {
    /**
     * Handle of the most recent stats request, kept only so cancelJobs can cancel it; each
     * loadStats call replaces it.
     */
    private var statsJob: ApiCall<*>? = null
    /**
     * Handle of the most recent reactions request, replaced on each likeFeed call and cancelled by
     * cancelJobs.
     */
    private var likeJob: ApiCall<*>? = null
    private val contentService = mContentService
    /**
     * Every change goes through update with copy, so each emission is a new snapshot and
     * contentFlow re-maps it.
     */
    private val uiState = MutableStateFlow(PostDetailsViewModelState())

    // UI state exposed to the UI
    val contentFlow: StateFlow<PostDetailsUiState> = uiState
        .map(PostDetailsViewModelState::toUiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.toUiState())

    /**
     * A null response changes nothing. Otherwise the reactions are stored and the list shown, then
     * the count is synced: a missing total or missing reactionCounts counts as 0. For example,
     * total 5 against a feed count of 3 makes updateLikeCount store 5 and post the event.
     */
    private fun onLikeResponse(feed: Feed, response: ReactionsResponse?){
        if (response != null) {
            uiState.update {
                it.copy(likes = response, showLikes = true, likesLoading = false)
            }
            updateLikeCount(response.reactionInfo?.total ?: 0, feed, feed.reactionCounts?.likes ?: 0)
        }
    }

    /**
     * Shows the stats section with the returned stats and clears the loading flag.
     */
    private fun onStatsResponse(response: FeedStatsResponse) {
        uiState.update {
            it.copy(showStats = true, stats = response.stats, statsLoading = false)
        }
    }

    /**
     * Both handles may be null if no request was started, so the safe calls skip them.
     */
    fun cancelJobs() {
        statsJob?.cancel()
        likeJob?.cancel()
    }

    fun likeFeed(feedId: String, feed: Feed) {
        // Without an active session, no request is made and the state is left as it is.
        if(uiState.value.isSessionActive){
            uiState.update {
                it.copy(likesLoading = true)
            }
            // The request asks for "like" reactions by the current session and user. Each of the
            // three error paths hides the likes and clears likesLoading, so the spinner never
            // stays on after a failure.
            likeJob = contentService.getReactions(
                ProgramStatePreferences.getSessionId(),
                feedId,
                ProgramStatePreferences.getCurrentUserId(),
                "like",
                null,
                "10",
                { response -> onLikeResponse(feed, response) },
                object : ApiErrorCallback() {
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        uiState.update {
                            it.copy(showLikes = false, likesLoading = false)
                        }
                    }
                    override fun onErrorResponse(error: ApiError) {
                        super.onErrorResponse(error)
                        uiState.update {
                            it.copy(showLikes = false, likesLoading = false)
                        }
                    }
                    override fun onException(error: ApiError) {
                        super.onException(error)
                        uiState.update {
                            it.copy(showLikes = false, likesLoading = false)
                        }
                    }
                }
            )
        }
    }

    fun loadStats(feedId: String) {
        // Same session guard as likeFeed; inactive sessions leave showStats as updateFeedState set
        // it.
        if(uiState.value.isSessionActive){
            uiState.update {
                it.copy(statsLoading = true)
            }
            // On any of the three failure callbacks, stats are hidden and loading is cleared.
            statsJob = contentService.getFeedStats(
                ProgramStatePreferences.getSessionId(),
                feedId,
                ProgramStatePreferences.getCurrentUserId(),
                { response ->
                    onStatsResponse(response)
                },
                object : ApiErrorCallback() {
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        uiState.update {
                            it.copy(showStats = false, statsLoading = false)
                        }
                    }
                    override fun onErrorResponse(error: ApiError) {
                        super.onErrorResponse(error)
                        uiState.update {
                            it.copy(showStats = false, statsLoading = false)
                        }
                    }
                    override fun onException(error: ApiError) {
                        super.onException(error)
                        uiState.update {
                            it.copy(showStats = false, statsLoading = false)
                        }
                    }
                }
            )
        }
    }

    /**
     * A missing image URL becomes an empty string, and a missing or unparseable publishedAt
     * becomes "".
     */
    private fun buildItemInfo(feed: Feed): PostDetails {
        return PostDetails(
            feed.attributes.sourceAvatarInfo,
            feed.sourceImageUrl.orEmpty(),
            getSourceNameOrDefault(feed),
            shortenContentHost(feed),
            feed.publishedAt?.let { formatPublishedDate(it) } ?: ""
        )
    }

    /**
     * Hosts of 25 characters or fewer pass unchanged. A 30-character host keeps its first 22
     * characters plus "...", giving 25 characters.
     */
    private fun shortenContentHost(feed: Feed): String {
        var host: String = feed.contentHost
        if (StringUtils.isNotEmpty(host) && host.length > 25) {
            host =
                StringUtils.substring(host, 0, 22).toString() + "..."
        }
        return host
    }

    /**
     * Returns null when DateParser cannot read the string. Otherwise it formats with the
     * application context as an abbreviated month with the year.
     */
    private fun formatPublishedDate(s: String): String? {
        val date = DateParser.parse(s)
        return date?.let {
            DateUtils.formatDateTime(
                WeldaTraApplication.getInstance(),
                it.time,
                DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_YEAR
            )
        }
    }

    /**
     * True only when the feed has attributes and its authorId matches the stored profile id.
     */
    private fun isAuthor(feed: Feed): Boolean {
        return feed.attributes != null && StringUtils.equals(feed.attributes.authorId, ProgramStatePreferences.getProfileId())
    }


    /**
     * An empty or null sourceName falls back to the program's display name.
     */
    private fun getSourceNameOrDefault(feed: Feed): String {
        return if (StringUtils.isNotEmpty(feed.sourceName)) {
            feed.sourceName
        } else {
            ProgramStatePreferences.getProgramDisplayName()
        }
    }

    /**
     * Stats are offered only to the post's author. Likes are offered, and postPublished set, only
     * when publicationState is exactly "published". The later likeFeed and loadStats callbacks may
     * turn these flags off again.
     */
    fun updateFeedState(feed: Feed, isSessionActive :Boolean, isSessionRegistering: Boolean, isSessionGuest: Boolean) {
        uiState.update {
            it.copy(
                showEditView = feed.attributes?.isEditable ?: false,
                isShareable = feed.canShare,
                postDetails = buildItemInfo(feed),
                showStats = isAuthor(feed),
                channelsLabel = feed.channelAttributionText,
                postedChannels = feed.attributes.contentChannelInfo,
                isSessionRegistering = isSessionRegistering,
                isSessionActive = isSessionActive,
                isSessionGuest = isSessionGuest,
                showLikes = StringUtils.equals("published", feed.attributes.publicationState),
                postPublished = StringUtils.equals("published", feed.attributes.publicationState),
            )
        }
    }

    /**
     * Does nothing when the counts already agree. Otherwise it writes the server count into the
     * caller's Feed, creating ReactionCounts if absent, and posts the feed as JSON so other
     * listeners can refresh that item.
     */
    private fun updateLikeCount(serverLikes: Int, localFeed: Feed, viewLikes: Int) {
        if(serverLikes != viewLikes) {
            if(localFeed.reactionCounts == null) {
                localFeed.reactionCounts = ReactionCounts(serverLikes)
            } else {
                localFeed.reactionCounts?.likes = serverLikes
            }
            EventBus.getDefault().post(
                UpdateFeedItemEvent(AppConstants.ContentEvent.LIKE, JsonUtils.toJson(localFeed), true)
            )
        }
    }
}
