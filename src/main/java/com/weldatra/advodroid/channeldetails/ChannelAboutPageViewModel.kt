/*
 * Loads a channel's about page from a repository on an IO thread and exposes it to the UI as a
 * StateFlow. loadChannel stores the id, sets a loading state and starts the request. The result or
 * error then replaces the mutable view state, which is mapped to an AboutState and shared eagerly
 * in viewModelScope. Subscriptions live in a CompositeDisposable that is cleared when the
 * ViewModel is cleared.
 */
package com.weldatra.advodroid.channeldetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weldatra.advodroid.api.model.channels.TopicAboutPageDataModel
import com.weldatra.advodroid.explore.ComposableMultiStateView
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import channel.ChannelRepository2

@HiltViewModel
class ChannelAboutPageViewModel @Inject constructor(private val channelRepository: ChannelRepository2) : ViewModel() {

    /**
     * Must be set through loadChannel before loadAboutPage runs, otherwise lateinit access throws.
     */
    lateinit var mChannelId: String
    private val disposables = CompositeDisposable()

    private val viewState: MutableStateFlow<AboutPageViewModelState> = MutableStateFlow(AboutPageViewModelState())

    /**
     * Collection starts when the ViewModel is created, with an initial value mapped from the
     * default state: no content and VIEW_STATE_UNKNOWN.
     */
    val state: StateFlow<AboutPageState> = viewState.map { it.toState() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            viewState.value.toState(),
        )

    fun loadAboutPage() {
        // No observeOn is applied, so the callbacks run on the IO thread. This works because
        // MutableStateFlow.update is thread-safe.
        disposables.add(
            channelRepository.getTopicAboutPage(mChannelId)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { topicAboutPage -> applyContent(topicAboutPage) },
                    { throwable -> applyError(throwable) },
                ),
        )
    }
    private fun applyContent(topicAboutPage: TopicAboutPageDataModel) {
        viewState.update {
            // The whole state is replaced, which resets showRefreshIndicator to false. Content for
            // which notEmpty() is false is still stored but shown as VIEW_STATE_EMPTY.
            AboutPageViewModelState(
                content = topicAboutPage,
                multistateViewState = if (topicAboutPage.notEmpty()) {
                    ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT
                } else {
                    ComposableMultiStateView.ViewState.VIEW_STATE_EMPTY
                },
            )
        }
    }

    private fun applyError(error: Throwable) {
        // Drops any earlier content and keeps only the error view state.
        viewState.update {
            AboutPageViewModelState(multistateViewState = ComposableMultiStateView.ViewState.VIEW_STATE_ERROR)
        }
    }

    fun loadChannel(channelId: String) {
        this.mChannelId = channelId
        viewState.update {
            // The loading state also clears the previous channel's content before the new request
            // starts.
            AboutPageViewModelState(multistateViewState = ComposableMultiStateView.ViewState.VIEW_STATE_LOADING)
        }
        loadAboutPage()
    }

    data class AboutPageViewModelState(
        var content: TopicAboutPageDataModel? = null,
        var showRefreshIndicator: Boolean = false,
        var multistateViewState: ComposableMultiStateView.ViewState = ComposableMultiStateView.ViewState.VIEW_STATE_UNKNOWN,
    ) {
        /**
         * Copies all three fields, so every viewState change is emitted as a new AboutState.
         */
        fun toState(): AboutPageState {
            return AboutPageState.AboutState(content, showRefreshIndicator, multistateViewState)
        }
    }

    interface AboutPageState : ComposableMultiStateView.StateHolder {
        val content: TopicAboutPageDataModel?

        data class AboutState(
            override val content: TopicAboutPageDataModel?,
            val showRefreshIndicator: Boolean,
            var multistateViewState: ComposableMultiStateView.ViewState,
        ) : AboutPageState {
            override fun getState() = multistateViewState

            // Changes only this AboutState object in place. viewState is not updated, so nothing
            // new is emitted and the next update replaces the change.
            override fun setState(state: ComposableMultiStateView.ViewState) {
                multistateViewState = state
            }
        }
    }

    override fun onCleared() {
        // clear disposes the current subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear()
        super.onCleared()
    }
}
