package com.weldatra.advodroid.explore

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import logging.Logger

/**
 * Handles showing of different views depending on the state that it's in.
 * Needs to be called in a compose function.
 *
 * Use together with any viewModel that implements [com.weldatra.advodroid.explore.ComposableMultiStateView.StateHolder]
 */
class ComposableMultiStateView(
    private val viewState: State<StateHolder>,
    private val contentView: (@Composable () -> Unit)? = null,
    private val loadingView: (@Composable () -> Unit)? = null,
    private val errorView: (@Composable () -> Unit)? = null,
    private val emptyView: (@Composable () -> Unit)? = null,
    private val guestView: (@Composable () -> Unit)? = null,
    private val animated: Boolean = false,
    private val listener: ViewStateListener? = null
) {

    /**
     * Records the state rendered on the last composition; stays VIEW_STATE_UNKNOWN until
     * updateViewState runs once.
     */
    private var currentState = ViewState.VIEW_STATE_UNKNOWN

    enum class ViewState {
        /**
         * Not mapped to any view, so it falls to the logging branch and nothing is drawn.
         */
        VIEW_STATE_UNKNOWN,

        /** The view content is ready to be shown  */
        VIEW_STATE_CONTENT,

        /** The view content cannot be loaded due to an error  */
        VIEW_STATE_ERROR,

        /** There is no content to be displayed due to the data set being empty  */
        VIEW_STATE_EMPTY,

        /** The meta data for the content or the content itself is still being loaded  */
        VIEW_STATE_LOADING,

        /** The user is logged in as a guest and therefore cannot see the content  */
        VIEW_STATE_GUEST
    }

    /**
     * State holders can use this to inform the MultiStateView how to behave
     */
    interface StateHolder {
        fun getState(): ViewState
        fun setState(state: ViewState)
    }

    interface ViewStateListener {
        fun onStateChanged(state: ViewState)
    }

    @ExperimentalAnimationApi
    @Composable
    fun init() {
        // Must be called on every recomposition; reading viewState.value here subscribes this
        // composition to state changes.
        updateViewState(viewState)
    }

    @ExperimentalAnimationApi
    @Composable
    private fun setViewForState(contentView: @Composable () -> Unit, state: State<StateHolder>) {
        // AnimatedContent is keyed on the State object, not on the ViewState value, so a change of
        // state only swaps the content lambda inside it.
        if (animated) {
            AnimatedContent(
                targetState = state,
                transitionSpec = {
                    fadeIn() + slideInVertically(tween(400)) {
                        it
                    } with fadeOut(tween(200))
                }
            ) {
                contentView()
                // Called during composition, so the listener fires on every recomposition, not
                // only when the state changes.
                listener?.onStateChanged(currentState)
            }
        } else {
            contentView()
            listener?.onStateChanged(currentState)
        }
    }

    @ExperimentalAnimationApi
    @Composable
    private fun updateViewState(state: State<StateHolder>) {
        // Assigned before the view is composed, so the listener receives the state being shown.
        currentState = state.value.getState()
        // A state whose view lambda is null renders nothing and does not notify the listener.
        when (state.value.getState()) {
            ViewState.VIEW_STATE_CONTENT -> {
                contentView?.let { setViewForState(it, state) }
            }
            ViewState.VIEW_STATE_ERROR -> {
                errorView?.let { setViewForState(it, state) }
            }
            ViewState.VIEW_STATE_EMPTY -> {
                emptyView?.let { setViewForState(it, state) }
            }
            ViewState.VIEW_STATE_LOADING -> {
                loadingView?.let { setViewForState(it, state) }
            }
            ViewState.VIEW_STATE_GUEST -> {
                guestView?.let { setViewForState(it, state) }
            }
            else -> {
                Logger.logMessage("Unknown state for multi state view")
            }
        }
    }

    companion object
}
