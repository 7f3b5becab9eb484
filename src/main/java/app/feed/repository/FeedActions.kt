/*
 * Declares the single-feed operations. Reads give a Single of a possibly null Feed, and likes,
 * shares, bookmarks, acknowledgements, edits and views give a Completable that the caller
 * subscribes to; every return type may itself be null.
 */
package app.feed.repository

import com.weldatra.advodroid.api.model.feed.Feed
import io.reactivex.Completable
import io.reactivex.Single

interface FeedActions {
    fun fetchTranslatedFeed(feedId: String, isTranslated: Boolean): Single<Feed?>?
    fun fetchFeed(feedId: String): Single<Feed?>?
    fun likeFeed(
        feedId: String,
        isLiked: Boolean,
        feed: Feed
    ): Completable?

    fun shareFeed(feedId: String, shareId: String?): Completable?
    fun bookmarkFeed(
        feedId: String,
        isBookmarked: Boolean,
        feed: Feed
    ): Completable?

    fun acknowledgeFeed(feed: Feed): Completable?
    fun editFeed(feed: Feed): Completable?
    fun markContentViewed(feedId: String): Completable?
}
