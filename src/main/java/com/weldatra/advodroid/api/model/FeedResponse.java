/*
 * Gson target for one feed page: meta plus a list of Feed items read from whichever of the keys
 * feed, contents, submissions or data is present. process() prepares each item by calling
 * initializeFeedItem on it.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

import api.Processable;

public class FeedResponse implements Processable{

    @SerializedName("meta")
    private Meta meta;

    @SerializedName(value= "feed", alternate = {"contents", "submissions", "data"})
    private List<Feed> feedItems = null;

    public List<Feed> getFeedItems() {
        return feedItems;
    }

    public Meta getMeta() {
        return meta;
    }

    public boolean isValidFeedResponse() {
        // A present but empty list still counts as valid; only a null list fails.
        return feedItems != null;
    }

    @Override
    public void process() {
        // A null or empty list is skipped, so process() is a no-op on responses without items.
        if(feedItems != null && !feedItems.isEmpty()){
            for (Feed feedItem: feedItems
            ) {
                feedItem.initializeFeedItem();
            }
        }
    }

    public void setFeedItems(List<Feed> feedItems) {
        this.feedItems = feedItems;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
