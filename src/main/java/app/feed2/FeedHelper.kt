/*
 * Normalizes API feed items for local storage and display. It fills derived fields such as the
 * feed item id, program id, filter type and a composite primary key, and it adjusts like and view
 * counters. Every mutating method changes the passed Feed in place and returns that same object,
 * so copyFeed is the way to get an independent instance before editing. initFeed and prepareFeed
 * build the primary key differently, and only prepareFeed keeps an existing one.
 * ProgramStatePreferences supplies the program id when callers give none.
 */
package app.feed2

import app.injection.ProgramStatePreferences
import json.JsonUtils
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.api.model.feed.ReactionCounts

object FeedHelper {

    /**
     * Makes a deep copy by serializing to JSON and parsing it back, so nested objects such as
     * attributes become new instances; a field that JsonUtils does not serialize does not survive
     * the copy.
     */
    fun copyFeed(feed: Feed): Feed {
        val json = JsonUtils.toJson(feed)
        return JsonUtils.fromJson(json, Feed::class.java)
    }

    fun markViewed(feed: Feed): Feed {
        if (feed.attributes != null) {
            if (feed.attributes.reactionCounts == null) {
                feed.attributes.reactionCounts = ReactionCounts()
            }
            // Adds one view only while the item is not flagged as viewed; the isViewed flag itself
            // is not changed here.
            if (!feed.attributes.isViewed) {
                feed.reactionCounts.views = getViewCount(feed) + 1
            }
        }
        return feed
    }

    fun setLiked(feed: Feed, liked: Boolean): Feed {
        if (feed.attributes != null) {
            if (feed.attributes.reactionCounts == null) {
                feed.attributes.reactionCounts = ReactionCounts()
            }
            val reactionCounts = feed.attributes.reactionCounts
            // Adjusts relative to the current count, e.g. 5 likes becomes 6 for liked=true or 4
            // for liked=false; getLikeCount reads 0 when there are no counts.
            reactionCounts.likes = getLikeCount(feed) + if (liked) 1 else -1
            feed.attributes.isLiked = liked
        }
        return feed
    }

    @JvmStatic
    fun getLikeCount(feed: Feed?): Int {
        // A null feed or missing counts read as zero likes.
        return if (feed == null || feed.reactionCounts == null) 0 else feed.reactionCounts.likes
    }

    @JvmStatic
    fun getViewCount(feed: Feed): Int {
        return feed.reactionCounts.views
    }

    @JvmStatic
    @JvmOverloads
    fun initFeed(feed: Feed, cached: Boolean, filterType: String?, contentChannel: String?,
                 programId: String? = ProgramStatePreferences.currentProgramId): Feed {
        // Falls back to the feed's own id when the attribute id is null or blank.
        val feedItemId = if (feed.attributes.getFeedItemId() == null || feed.attributes.getFeedItemId().isBlank())
            feed.id
        else
            feed.attributes.getFeedItemId()
        feed.initializeFeedItem()
        feed.setCachedFeed(cached)
        feed.setFeatured(feed.getIsCurrentlyFeatured())
        feed.setProgramId(programId)
        feed.setPublishedAt(feed.attributes.getPublishedAt())
        feed.setFilterType(filterType)
        feed.setFeedItemId(feedItemId)
        feed.setContentChanel(contentChannel)
        // Key: filter type (or channel when absent) plus item id (program id for the welcome video)
        feed.setPrimaryKey(String.format("%s_%s",
                if (filterType == null || filterType.isBlank()) contentChannel else filterType,
                if ("welcome_video".contentEquals(feed.type)) programId else feedItemId
        ))
        // Worked key: filterType "news" with item id "42" gives "news_42"; a blank filterType with
        // channel "home" gives "home_42"; a welcome_video with program id "7" gives "news_7"; if
        // filterType and channel are both null, String.format writes "null_42".
        return feed
    }

    @JvmStatic
    @JvmOverloads
    fun initFeeds(feeds: List<Feed>, cached: Boolean, filterType: String?, contentChannel: String?,
                  programId: String? = ProgramStatePreferences.currentProgramId): List<Feed> {
        // Initializes every feed in place with the same arguments and returns the same list
        // instance.
        for (feed in feeds) {
            initFeed(feed, cached, filterType, contentChannel, programId)
        }
        return feeds
    }

    /**
     * Does the same field setup as initFeed but without the cached flag or content channel, and
     * skips null entries. The key is type plus the attribute feed item id, falling back to
     * attributes.getId() rather than feed.id, so a null type yields a key such as "null_42".
     */
    fun prepareFeeds(feeds: List<Feed>, type: String?): List<Feed> {
        for (feed in feeds) {
            if (feed != null) {
                feed.initializeFeedItem()
                feed.setFeatured(feed.getIsCurrentlyFeatured())
                feed.setProgramId(ProgramStatePreferences.currentProgramId)
                feed.setPublishedAt(feed.attributes.getPublishedAt())
                feed.setFilterType(type)
                feed.setFeedItemId(if (feed.attributes.getFeedItemId() == null || feed.attributes.getFeedItemId().isBlank())
                    feed.id
                else
                    feed.attributes.getFeedItemId())
                feed.setPrimaryKey(String.format("%s_%s", type,
                        if (feed.attributes.getFeedItemId() == null || feed.attributes.getFeedItemId().isBlank())
                            feed.attributes.getId()
                        else
                            feed.attributes.getFeedItemId()))
            }
        }
        return feeds
    }

    fun prepareFeed(feed: Feed, type: String?): Feed {
        val programId = ProgramStatePreferences.currentProgramId
        feed.initializeFeedItem()
        feed.setFeatured(feed.getIsCurrentlyFeatured())
        feed.setProgramId(programId)
        feed.setPublishedAt(feed.attributes.getPublishedAt())
        feed.setFilterType(type)
        feed.setFeedItemId(if (feed.attributes.getFeedItemId() == null || feed.attributes.getFeedItemId().isBlank())
            feed.id
        else
            feed.attributes.getFeedItemId())
        // An existing non-blank primary key is kept; only a missing one is built, using the same
        // rule as prepareFeeds.
        if (feed.primaryKey == null || feed.primaryKey.isBlank()) {
            feed.setPrimaryKey(String.format("%s_%s", type,
                    if (feed.attributes.getFeedItemId() == null || feed.attributes.getFeedItemId().isBlank())
                        feed.attributes.getId()
                    else
                        feed.attributes.getFeedItemId()))
        }
        return feed
    }
}
