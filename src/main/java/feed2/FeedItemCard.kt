/*
 * Feed card model that returns its feed's type and id.
 */
package feed2

class FeedItemCard : BaseCardDataModel() {
    override fun getCardType(): String {
        return feed.type
    }

    override fun getFeedId(): String {
        return feed.id
    }
}
