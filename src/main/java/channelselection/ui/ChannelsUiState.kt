package channelselection.ui

import selection.ChannelItem

/** What the channel selection screen shows: its rows, headers included. */
data class ChannelsUiState(val items: List<ChannelItem> = emptyList())
