package app.explore.ui

import app.channel2.ChannelInfo
import k1.u0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Keyed on channel.count in ChannelCardContent, so each new count is copied into the remembered
 * followCount.
 */
class NewContentCountEffect(
    private val count: u0_2<Int>,
    private val channel: ChannelInfo,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        count.value = channel.count
    }
}
