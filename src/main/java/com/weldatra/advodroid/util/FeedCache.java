package com.weldatra.advodroid.util;

import com.weldatra.advodroid.api.model.feed.Feed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The feed items the screens have loaded, by id, so that a post opened or edited elsewhere shows
 * the same item state. Lives for the process.
 */
public final class FeedCache {
    public static final FeedCache instance = new FeedCache();

    private final Map<String, Feed> feeds = Collections.synchronizedMap(new HashMap<>());

    private FeedCache() {
    }

    public static FeedCache getInstance() {
        return instance;
    }

    public Map<String, Feed> getFeeds() {
        return feeds;
    }

    /** The cache as the screens clear it: {@link #evictAll()} drops every loaded item. */
    public FeedCache getCache() {
        return this;
    }

    public void evictAll() {
        feeds.clear();
    }
}
