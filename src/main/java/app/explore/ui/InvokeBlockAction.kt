package app.explore.ui

import app.channel2.ChannelInfo

/**
 * Binds one channel and index so that onItemClick can later be called with no arguments.
 */
class InvokeBlockAction(
    private val onItemClick: (ChannelInfo, Int) -> Unit,
    private val channel: ChannelInfo,
    private val index: Int,
) : () -> Unit {

    override fun invoke() = onItemClick(channel, index)
}
