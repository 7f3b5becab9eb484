package app.explore.ui

import app.channel2.ChannelInfo

/**
 * Like InvokeBlockAction, it calls action with the bound channel and index on each invoke.
 */
class ParamInvokeAction(
    private val action: (ChannelInfo, Int) -> Unit,
    private val channel: ChannelInfo,
    private val index: Int,
) : () -> Unit {

    override fun invoke() = action(channel, index)
}
