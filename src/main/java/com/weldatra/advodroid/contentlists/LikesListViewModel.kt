/*
 * Loads a paged list of like reactions for one content item and feed from the repository, and
 * exposes it to the UI as a state flow. initialize stores the ids and page size, then starts the
 * first fetch. fetchLikes keeps one coroutine running at a time: a null cursor loads the list from
 * its start, and a non-null cursor adds a page. Each page emitted goes through LikesPageCollector,
 * which merges it into the private mutable state, picks the list and multi-state view states, and
 * posts a list update event. A failed fetch sets an error list state and passes the error to
 * errorState through the error handler.
 */
package com.weldatra.advodroid.contentlists

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiError
import app.feed.repository.FeedRepository
import app.feed3.ReactionLikeCardDataModel
import com.weldatra.advodroid.events.ContentListUpdateEvent
import com.weldatra.advodroid.explore.ComposableMultiStateView
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@HiltViewModel
class LikesListViewModel @Inject constructor(
        private val feedRepository: FeedRepository,
        private val errorHandler: ErrorHandler
) : ViewModel() {

    // Last error reported by the error handler
    val errorState = MutableStateFlow<ApiError?>(null)
    /**
     * This is the only state this class writes; likesState mirrors it for readers.
     */
    private val viewState = MutableStateFlow(LikesViewModelState())
    /**
     * It starts eagerly from the current value, so readers get a state even before the first
     * fetch.
     */
    val likesState: StateFlow<LikesState> = viewState
        .map { it.toState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, viewState.value.toState())

    /**
     * Set by initialize. fetchLikes reads both ids inside its try block, so a fetch before
     * initialize ends in the error branch.
     */
    private lateinit var mContentId: String
    private lateinit var mFeedId: String
    /**
     * The number of rows a full page must have; initialize replaces the default.
     */
    private var pageSize = PAGE_SIZE
    private var fetchJob: Job? = null
    /**
     * True while the running job was started with a null cursor, that is, a reload from the first
     * page.
     */
    private var reloading = false

    fun initialize(pageSize: Int, contentID: String, feedId: String) {

        this.pageSize = pageSize
        this.mContentId = contentID
        this.mFeedId = feedId
        fetchLikes()

    }


    /** Loads the list again from its first page; the rows shown stay until it arrives. */
    fun reload() {
        fetchLikes()
    }

    /**
     * c is the cursor of the page to add. Null loads the list from its start, and the new page
     * replaces the rows when it arrives.
     */
    fun fetchLikes(c: String? = null) {
        // A next page asked for while the list loads from its start is left to that list, whose
        // last row asks again.
        if (c != null && reloading && fetchJob?.isActive == true) return

        // If rows are already shown, the content view stays and a refresh indicator appears; an
        // empty list shows the loading view instead.
        viewState.update {
            viewState.value.run {
                copy(
                    showRefreshIndicator = likes.isNotEmpty(),
                    contentListState = if (c.isNullOrBlank().not()) ContentListState.PAGINATING else ContentListState.LOADING,
                    multistateViewState = if (likes.isEmpty()) ComposableMultiStateView.ViewState.VIEW_STATE_LOADING else ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT
                )
            }
        }

        // A new fetch cancels the one still running, so no late page lands on a reloaded list.
        fetchJob?.cancel()
        reloading = c == null
        fetchJob = viewModelScope.launch {
            try {
                feedRepository.fetchFeedPage(
                    mContentId,
                    mFeedId,
                    c,
                    pageSize
                )
                    ?.collect(LikesPageCollector(c))

            } catch (e: CancellationException) {
                // Rethrown so a cancelled fetch ends quietly instead of being shown as an error.
                throw e
            } catch (e: Exception) {

                // With rows on screen, the content view stays and only the list state turns to
                // ERROR; with no rows, the error view is shown.
                viewState.update {
                    viewState.value.run {
                        copy(showRefreshIndicator = false,
                            contentListState = ContentListState.ERROR,
                            multistateViewState = if (likes.isEmpty()) ComposableMultiStateView.ViewState.VIEW_STATE_ERROR else ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT
                        )
                    }
                }

                // Runs after the state update, and the handler's result is published on
                // errorState.
                errorHandler.handleError(e) {
                    errorState.value = it
                }


            }
        }


    }

    /**
     * Keeps the cursor of its own fetch, so it knows whether to append the page or replace the
     * list.
     */
    private inner class LikesPageCollector(private val c: String?) : FlowCollector<List<ReactionLikeCardDataModel>?> {

        override suspend fun emit(value: List<ReactionLikeCardDataModel>?) {
            // A null page counts as an empty one.
            val value = value.orEmpty()
            viewState.update {
                it.run {


                    // With a cursor, the page is appended to the current rows; without one, it
                    // replaces them, which is how a reload drops the old list.
                    val likesList =
                        if (c != null) likes.apply {
                            addAll(value)
                        } else value

                    // A full page means more may follow. With pageSize 20, a page of 20 gives
                    // IDLE, while a page of 12 or an empty page gives PAGINATION_EXHAUST.
                    val contentState = if (value.isNotEmpty() && value.size >= pageSize) {
                        ContentListState.IDLE
                    } else {
                        ContentListState.PAGINATION_EXHAUST
                    }
                    // The empty view is shown only when the whole list, not just this page, has no
                    // rows.
                    val multiStateViewState = if (likesList.isEmpty()) ComposableMultiStateView.ViewState.VIEW_STATE_EMPTY else ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT
                    copy(
                        showRefreshIndicator = false,
                        contentListState = contentState,
                        multistateViewState = multiStateViewState,
                        likes = likesList.toMutableList()
                    )
                }
            }
            // publish an event for list updates
            EventBus.getDefault().post(ContentListUpdateEvent(viewState.value.likes.size.toString(), -1, -1))

        }
    }

    /**
     * A read-only view of the state that the UI receives; multi-state view handling goes through
     * getState and setState.
     */
    interface LikesState : ComposableMultiStateView.StateHolder {
        val likes: List<ReactionLikeCardDataModel>
        val showRefreshIndicator: Boolean
        val contentListState: ContentListState

        data class LikesStateImpl(
                override val likes: List<ReactionLikeCardDataModel>,
                override val showRefreshIndicator: Boolean,
                override val contentListState: ContentListState,
                var multistateViewState: ComposableMultiStateView.ViewState
        ) : LikesState {
            override fun getState() = multistateViewState

            /**
             * Changes only this snapshot; the view model's own state is not touched.
             */
            override fun setState(state: ComposableMultiStateView.ViewState) {
                multistateViewState = state
            }

            override fun toString(): String {
                return "LikesState(likes=$likes, showRefreshIndicator=$showRefreshIndicator, contentListState=$contentListState, multistateViewState=$multistateViewState)"
            }
        }
    }

    /**
     * Internal state that holds a mutable list so pages can be appended; toState wraps it for the
     * UI.
     */
    private data class LikesViewModelState(
            val likes: MutableList<ReactionLikeCardDataModel> = mutableListOf(),
            val showRefreshIndicator: Boolean = false,
            val contentListState: ContentListState = ContentListState.IDLE,
            val multistateViewState :ComposableMultiStateView.ViewState = ComposableMultiStateView.ViewState.VIEW_STATE_UNKNOWN
    ) {
        fun toState(): LikesState {
            return LikesState.LikesStateImpl(likes, showRefreshIndicator, contentListState, multistateViewState)
        }
    }

    /**
     * LOADING and PAGINATING mark a fetch from the start or of a next page; IDLE follows a full
     * page, PAGINATION_EXHAUST a short one, and ERROR a failed fetch.
     */
    enum class ContentListState {
        IDLE,
        LOADING,
        PAGINATING,
        ERROR,
        PAGINATION_EXHAUST
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
