/*
 * A carousel card holding a feed and one FollowButtonHelper per channel shown; its type is fixed
 * and its feed id comes from the feed.
 */
package feed2;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.List;

import app.feed.card.BaseCard;
import binding.FollowButtonHelper;

public class CarouselCard extends BaseCard {
    public List<FollowButtonHelper> channels;
    public Feed feed;

    @Override
    public Feed getFeed() {
        return feed;
    }

    public List<FollowButtonHelper> getChannels() {
        return channels;
    }

    public void setChannels(List<FollowButtonHelper> channels) {
        this.channels = channels;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    @Override
    public String getFeedId() {
        // feed must be set first, since this calls feed.getId().
        return feed.getId();
    }

    @Override
    public String getCardType() {
        return "carousel";
    }

}
