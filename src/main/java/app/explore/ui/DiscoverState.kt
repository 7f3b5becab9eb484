/*
 * Defines the discover screen's state: the multi-state view state, the channel list, and a refresh
 * flag. DiscoverStateData stores these in mutable fields. The refresh flag is exposed through both
 * FlagSource.isEnabled and isRefreshing.
 */
package app.explore.ui

import com.weldatra.advodroid.explore.ComposableMultiStateView
import app.channel2.ChannelInfo

interface DiscoverState : ComposableMultiStateView.StateHolder, FlagSource {

    val channels: List<ChannelInfo>

    /** Whether the list is being refreshed over the channels already shown. */
    fun isRefreshing(): Boolean

    /**
     * Every field except isSessionGuest is var, so callers change the state in place. The
     * generated equals compares all constructor fields, including the list contents.
     */
    data class DiscoverStateData(
        var multistateViewState: ComposableMultiStateView.ViewState,
        override var channels: MutableList<ChannelInfo> = mutableListOf(),
        val isSessionGuest: Boolean,
        var exploreChannelError: Int? = null,
        var refreshState: Boolean = false
    ) : DiscoverState {
        override fun getState() = multistateViewState

        /**
         * Overwrites the field directly, with no check and no notification.
         */
        override fun setState(state: ComposableMultiStateView.ViewState) {
            multistateViewState = state
        }

        /** The refresh flag: on while the list is being refreshed. */
        override fun isEnabled() = refreshState

        /**
         * Reads the same field as isEnabled, so the two always agree.
         */
        override fun isRefreshing() = refreshState

        /**
         * Prints the name DiscoverState rather than DiscoverStateData and lists the fields in
         * constructor order.
         */
        override fun toString(): String =
            "DiscoverState(multistateViewState=" + multistateViewState + ", channels=" + channels +
                ", isSessionGuest=" + isSessionGuest + ", exploreChannelError=" + exploreChannelError +
                ", refreshState=" + refreshState + ")"
    }
}
