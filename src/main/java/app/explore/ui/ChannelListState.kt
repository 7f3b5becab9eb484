package app.explore.ui

import app.channel2.ChannelInfo
import com.weldatra.advodroid.explore.ComposableMultiStateView

/**
 * What the discover screen shows: its view state, the channels, whether a refresh is running over
 * the channels already shown, and whether the user browses as a guest.
 */
data class ChannelListState(
    val state: ComposableMultiStateView.ViewState = ComposableMultiStateView.ViewState.VIEW_STATE_LOADING,
    val channels: List<ChannelInfo> = emptyList(),
    val isRevalidating: Boolean = false,
    val isGuest: Boolean = false,
) {
    /** The same state in the form the discover screen's layout reads. */
    val discoverState: DiscoverState
        get() = DiscoverState.DiscoverStateData(
            multistateViewState = state,
            channels = channels.toMutableList(),
            isSessionGuest = isGuest,
            refreshState = isRevalidating,
        )
}
