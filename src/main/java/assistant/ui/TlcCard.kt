/*
 * Feed card for a link carousel that wraps a feed and optional carousel data, and builds
 * attributes for tracking events.
 */
package assistant.ui

import card.BaseCardModel
import com.weldatra.advodroid.api.model.feed.Feed

class TlcCard(val data: SCTLCDataModel?, private val feed: Feed) : BaseCardModel() {

    override fun getFeed(): Feed = feed

    override fun getCardType(): String = CARD_TYPE

    override fun getFeedId(): String = feed.id

    /**
     * Always sets "location". Only when the location is "channel" does it also add
     * "content_channel_id", so that case gives two entries and any other location gives one.
     */
    fun buildTrackingAttributes(): MutableMap<String, String> {
        val fields: MutableMap<String, String> = mutableMapOf()

        fields["location"] = cardLocation

        if ("channel".contentEquals(cardLocation)) {
            fields["content_channel_id"] = channelId
        }

        return fields
    }

    companion object {
        const val CARD_TYPE = "link_carousel"
    }
}
