package selection

import channelselection.ui.ChannelsUiState

/**
 * The channel selection list as the view model holds it: section headers and channel rows, in
 * display order.
 */
data class ChannelSelectionState(val items: List<ChannelItem> = emptyList()) {

    fun toUiState(): ChannelsUiState = ChannelsUiState(items)
}
