package feed

import android.content.Context
import com.weldatra.advodroid.api.model.feed.Feed
import feed2.BaseCardDataModel
import feedcards.ArticleCardDataModel
import feed2.FeedItemCard
import feed2.LinkCardDataModel
import feed2.PhotoFeedBindings
import feed2.TextCardDataModel
import feed2.WelcomeVideoCardDataModel
import com.weldatra.advodroid.submitcontent.ContentType as ItemKind

/**
 * Turns the stored feed items of one list into the cards the list shows: the kind of card follows
 * the item (welcome video, note, video, pictures, question); every card is told the profile the list is
 * about.
 */
class ContentType(
    context: Context?,
    private val channelId: String?,
    location: String?,
    private val profileId: String?,
) {
    /** The card of one item; index is the load (generation) the item came with. */
    fun convert(feed: Feed, index: Int): BaseCardDataModel {
        val kind = feed.attributes?.contentType
        val card = when {
            "welcome_video".equals(feed.type, ignoreCase = true) -> WelcomeVideoCardDataModel()
            kind == ItemKind.NOTE -> FeedItemCard()
            feed.attributes?.video != null -> LinkCardDataModel()
            kind == ItemKind.IMAGE -> PhotoFeedBindings()
            "question" == feed.attributes?.contentTypeLabel -> TextCardDataModel().also { it.setTitle(feed.title) }
            else -> ArticleCardDataModel()
        }
        card.setFeed(feed)
        // The list reads the base's field, which a welcome video card's setFeed (writing its own) leaves.
        card.feed = feed
        card.profileId = profileId
        card.channelId = channelId
        return card
    }
}
