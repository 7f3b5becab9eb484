package feed2;

import com.weldatra.advodroid.api.model.feed.Feed;

import app.feed.card.BaseCard;

/**
 * Type and id come from feed, so getCardType and getFeedId throw a NullPointerException until
 * setFeed is called.
 */
public class BaseCardDataModel extends BaseCard {

    public String title;
    public Feed feed;
    /** The channel whose list shows the card. */
    public String channelId;

    @Override
    public Feed getFeed() {
        return feed;
    }

    public String getTitle() {
        return title;
    }

    // The setters below only send the change notification; the value is not kept.
    public void setDescription(String description) {
        notifyPropertyChanged(7);
    }

    public void setLabel(String label) {
        notifyPropertyChanged(48);
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    /** The card's id is its feed's id. */
    public String getCardId() {
        return feed.getId();
    }

    /** Hook for a card that shows its section; the base keeps nothing. */
    public void onSectionChanged(String section) {
    }

    /** Hook for a card that shows its id; the base keeps nothing. */
    public void onCardIdChanged(String newId) {
    }

    @Override
    public String getCardType() {
        return feed.getType();
    }

    @Override
    public String getFeedId() {
        return feed.getId();
    }

    public void setActionText(String actionText) {
        notifyPropertyChanged(68);
    }

    public void setExpanded(boolean expanded) {
        notifyPropertyChanged(99);
    }

    public void setFooter2(String footer2) {
        notifyPropertyChanged(135);
    }

    public void setCount(int count) {
        notifyPropertyChanged(138);
    }

    /**
     * Only the title is both stored and notified.
     */
    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(171);
    }
}
