package card;

import app.feed.card.BaseCard;

/**
 * A feed card that knows where it is shown: its location ("feed", "channel", ...) and, in a
 * channel, the channel's id.
 */
public abstract class BaseCardModel extends BaseCard {
    private String cardLocation = "";
    private String channelId = "";

    public String getCardLocation() {
        return cardLocation;
    }

    public void setCardLocation(String cardLocation) {
        this.cardLocation = cardLocation;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
