/*
 * Given an index, it always returns null, whatever channel is at that position.
 */
package app.explore.ui

import app.channel2.ChannelInfo

class ItemLookupFunction(
    private val channels: List<ChannelInfo?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // items have no content type
        channels[index]
        return null
    }
}
