package feed2

class FeedItemCard : BaseCardDataModel() {
    override val cardType: String
        get() = mFeedItem.type

    /**
     * Identity and card type both come from the wrapped feed item.
     */
    override fun getItemId(): String {
        return mFeedItem.id
    }
}
