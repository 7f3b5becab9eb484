/*
 * Grid item content that looks up the channel at index and renders it with DiscoverContentItem,
 * passing both callbacks.
 */
package app.explore.ui

import androidx.compose.runtime.Composable
import app.channel2.ChannelInfo
import w0.o_2

/**
 * Extension-Funktion für die Grid-Liste.
 */
class IndexedItemContent(
    private val channels: List<ChannelInfo?>,
    private val onItemClick: (ChannelInfo, Int) -> Unit,
    private val onItemAction: (ChannelInfo, Int) -> Unit,
) {

    @Composable
    fun o_2.itemContent(index: Int) {
        // A null entry makes !! throw a NullPointerException.
        val channel = channels[index]!!
        DiscoverContentItem(index, channel, onItemClick, onItemAction)
    }
}
