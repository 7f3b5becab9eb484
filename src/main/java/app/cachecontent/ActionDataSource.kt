/*
 * Keeps stored copies of feed items in step with deep links and user actions, across a cache
 * database, an app database and the in-memory FeedCache. A deep-link item is parsed and prepared,
 * then inserted into the cache database unless a row with the same id and filter type is already
 * there. An action update reads matching rows from both databases and mutates them according to
 * the ContentEvent. It then refreshes the FeedCache entry and writes each list back to the
 * database it came from. fetchFeedItem first loads the item from FeedApi through a callback
 * wrapped in a Single, then runs the same update path on the io scheduler.
 */
package app.cachecontent

import android.util.Pair
import com.weldatra.advodroid.AppConstants.ContentEvent
import com.weldatra.advodroid.api.model.FeedResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.util.FeedCache
import app.feed2.FeedHelper
import api2.FeedApi
import app.injection.ProgramStatePreferences
import api.ApiError
import api.ApiErrorCallback
import json.JsonUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

class ActionDataSource @Inject constructor(
    val mCacheDatabase: CacheApplicationDataBase,
    val mAppDatabase: ApplicationDataBase,
    val mFeedActivityService: FeedApi
) {
    /**
     * Reads rows for the id through the suspending loadFeeds queries; first is the cache database
     * list, second the app database list.
     */
    private suspend fun getAllFeedByFeedItemIdSuspend(feedItemId: String): Pair<List<Feed>, List<Feed>> {
        val cacheFeedList = mCacheDatabase.getFlagDao()?.loadFeeds(feedItemId)
        val appFeedList = mAppDatabase.getFeedRepository()?.loadFeeds(feedItemId)
        return Pair.create(cacheFeedList, appFeedList)
    }

    private suspend fun handelItemDeepLink(
        feed: Feed,
        filterType: String?
    ): Pair<Boolean, Boolean> {
        // Only the cache database list decides the result; the app database rows are not
        // consulted.
        val pairWithData = getAllFeedByFeedItemIdSuspend(feed.feedItemId)
        val isFeedExistCacheMemory: Boolean = pairWithData.first.isNotEmpty()
        // Only the first cached row is compared, so with rows A (filterType news) and B (events),
        // a request for events still counts as not matching.
        val isFeedExistByType: Boolean =
            if (isFeedExistCacheMemory) pairWithData.first[0].filterType == filterType else false
        return Pair.create(isFeedExistCacheMemory, isFeedExistByType)
    }

    suspend fun loadDeepLinkFeedItem(
        rawFeedItem: String?,
        contentAuthority: String?
    ) {
        // Stops without inserting anything when the JSON cannot be parsed into a Feed.
        val cachedFeedItem: Feed = JsonUtils.fromJson(rawFeedItem, Feed::class.java) ?: return
        val preparedFeed: Feed
        preparedFeed = FeedHelper.prepareFeed(cachedFeedItem, contentAuthority)
        val exists = handelItemDeepLink(preparedFeed, contentAuthority)
        // Refresh and insert share one condition: both run unless the item is already cached under
        // this filter type, so (true, false) triggers both and (true, true) neither.
        refreshCacheIfNeeded(exists, contentAuthority)
        if (!exists.first || !exists.second) {
            mCacheDatabase.getFlagDao()?.insertArraySuspend(arrayOf(preparedFeed))
        }
    }

    private suspend fun refreshCacheIfNeeded(
        checkDB: Pair<Boolean, Boolean>,
        contentAuthority: String?
    ) {
        // The two branches together fire in every case except (true, true).
        if (checkDB.first && !checkDB.second) {
            mCacheDatabase.getFlagDao()?.fetchFeed(contentAuthority)
        } else if (!checkDB.first) {
            mCacheDatabase.getFlagDao()?.fetchFeed(contentAuthority)
        }
    }


    /**
     * Always applies the action with flag false and no package name, passing the fetched feed so
     * EDIT, COMMENTS, TRANSLATE and ACKNOWLEDGE can copy its attributes.
     */
    fun fetchFeedItem(feedId: String, contentAuthority: String?, type: ContentEvent): Completable {
        // A successful Single becomes a one-item Maybe mapped to the prepared first item; an API
        // error ends the Completable with that error.
        return getFeedsByFeedId(feedId)
            .toMaybe()
            .flatMap(FirstFeedMaybeMapper(contentAuthority))
            .flatMapCompletable { feed ->
                Completable.fromAction {
                    // Runs on an io thread because applyFeedAction queries and updates both
                    // databases synchronously.
                    applyFeedAction(type, feed.feedItemId, false, null, feed)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
            }
    }

    /**
     * Bridges the callback-based FeedApi into a Single that emits the response's feedItems once.
     */
    private fun getFeedsByFeedId(feedId: String): Single<List<Feed>> =
        Single.create { observer -> fetchFeedsIntoEmitter(feedId, observer) }

    private fun fetchFeedsIntoEmitter(
        feedItemId: String,
        emitter: SingleEmitter<List<Feed>>?
    ) {
        // Exceptions thrown while starting the call are routed to the Single instead of escaping
        // Single.create.
        try {
            mFeedActivityService.getTranslatedFeed(feedItemId,
                ProgramStatePreferences.sessionId, ProgramStatePreferences.currentUserId,
                { response -> emitFeedItems(emitter, response) },
                EmitterErrorCallback(emitter)
            )
        } catch (e: Exception) {
            // Signals are dropped once the subscriber has disposed, as in emitFeedItems and
            // EmitterErrorCallback.
            if (emitter != null && !emitter.isDisposed) {
                emitter.onError(e)
            }
        }
    }

    private fun emitFeedItems(emitter: SingleEmitter<List<Feed>>?, response: FeedResponse) {
        if (emitter != null && !emitter.isDisposed) {
            emitter.onSuccess(response.feedItems)
        }
    }

    class EmitterErrorCallback(private val emitter: SingleEmitter<List<Feed>>?) :
        ApiErrorCallback() {

        /**
         * Runs the base ApiErrorCallback handling first, then fails the Single with the ApiError
         * itself.
         */
        override fun onError(error: ApiError) {
            super.onError(error)

            if (emitter != null && !emitter.isDisposed) {
                emitter.onError(error)
            }
        }
    }

    class FirstFeedMaybeMapper(private val sourceName: String?) :
        (List<Feed>) -> MaybeSource<out Feed> {
        /**
         * Uses only the first item; the list must not be empty, since the index would throw and
         * flatMap would deliver that as a stream error.
         */
        override fun invoke(feedItems: List<Feed>): MaybeSource<out Feed> {
            var feed = feedItems[0]
            feed = FeedHelper.prepareFeed(feed, sourceName)
            return Maybe.just(feed)
        }
    }
    /**
     * Non-suspending counterpart of getAllFeedByFeedItemIdSuspend, using getFeeds so it can run
     * inside Completable.fromAction.
     */
    private fun getCachedAndAppFeeds(feedItemId: String): Pair<List<Feed>, List<Feed>> {
        val cachedFeeds = mCacheDatabase.getFlagDao()?.getFeeds(feedItemId)
        val appFeeds = mAppDatabase.getFeedRepository()?.getFeeds(feedItemId)
        return Pair.create(cachedFeeds, appFeeds)
    }

    fun applyFeedActionAsync(
        eventType: ContentEvent,
        feedId: String,
        flag: Boolean, packageName: String?,
        feed: Feed?
    ): Completable {
        // Nothing runs until subscription, and no scheduler is set here, so the work runs on the
        // subscribing thread.
        return Completable.fromAction {
            applyFeedAction(eventType, feedId, flag, packageName, feed)
        }
    }

    private fun applyFeedAction(
        contentEvent: ContentEvent,
        feedItemId: String,
        flag: Boolean, packageName: String?,
        feed: Feed?
    ) {
        val pairWithData = getCachedAndAppFeeds(feedItemId)

        // If neither database holds the feed item
        if (pairWithData.first.isEmpty() && pairWithData.second.isEmpty() && feed != null) {
            // The passed feed serves as a fallback only when neither database has rows: it is
            // initialized and prepared, and its attributes.id looks up an in-memory copy.
            feed.initializeFeedItem()
            FeedHelper.prepareFeed(feed, null)
            var mFeed = FeedCache.instance.feeds
                .get(feed.attributes.id) as Feed?
            if (mFeed != null) {
                // Works on a copy; applyActionToFeeds later puts the changed copy back into
                // FeedCache because that id is already present.
                mFeed = FeedHelper.copyFeed(mFeed)
                if (mFeed != null) {
                    // The copy lives in neither database, so nothing is persisted; subscribers
                    // learn of the change through the NOT_CACHED event.
                    applyActionToFeeds(
                        contentEvent,
                        mutableListOf(mFeed), flag, packageName, feed, cached = true, store = false
                    )
                    EventBus.getDefault().post(
                        UpdateFeedItemEvent(
                            ContentEvent.NOT_CACHED,
                            JsonUtils.toJson(mFeed), true
                        )
                    )
                }
            }
        }

        // Both blocks can run for the same id, updating each database's rows independently.
        if (pairWithData.first.isNotEmpty()) {
            applyActionToFeeds(
                contentEvent,
                pairWithData.first, flag, packageName, feed, cached = true, store = true
            )
        }
        if (pairWithData.second.isNotEmpty()) {
            applyActionToFeeds(
                contentEvent,
                pairWithData.second, flag, packageName, feed, cached = false, store = true
            )
        }
    }

    private fun persistFeeds(
        feedItemList: List<Feed>,
        isCachedFeed: Boolean
    ) {
        if (isCachedFeed) {
            mCacheDatabase.getFlagDao()?.updateAll(feedItemList)
        } else {
            mAppDatabase.getFeedRepository()?.updateAll(feedItemList)
        }
    }

    private fun applyActionToFeeds(
        contentEvent: ContentEvent,
        feeds: List<Feed>,
        flag: Boolean, sourceType: String?,
        feed1: Feed?,
        cached: Boolean,
        store: Boolean
    ) {
        // Mutates the Feed objects in place; unlisted events leave them unchanged, but they are
        // still written back when store is true.
        for (feed in feeds) {
            when (contentEvent) {
                ContentEvent.LIKE -> FeedHelper.setLiked(feed, flag)
                ContentEvent.BOOKMARK -> feed.attributes.isBookmarked = flag
                ContentEvent.EDIT -> if (feed1 != null) feed.attributes = feed1.attributes
                ContentEvent.COMMENTS -> if (feed1 != null) feed.attributes
                    .commentCount = feed1.attributes.commentCount
                // sourceType carries the packageName argument; it is appended to the list, or
                // starts a new list when none exists.
                ContentEvent.SHARE -> if (feed.attributes.sharedToSocialNetworks != null) {
                    feed.attributes.sharedToSocialNetworks.add(sourceType)
                } else feed.attributes.sharedToSocialNetworks = mutableListOf(sourceType)
                ContentEvent.TRANSLATE -> {
                    // Attributes are replaced first, so the translated flag lands on the new
                    // attributes object.
                    if (feed1 != null) feed.attributes = feed1.attributes
                    feed.attributes.isTranslated = flag
                }
                ContentEvent.ACKNOWLEDGE -> {
                    // An EDIT event with this row's JSON is posted once for each matching row.
                    if (feed1?.attributes != null && feed.attributes != null) {
                        feed.attributes.buttons = feed1.attributes.buttons
                        if (feed1.attributes.acknowledgement != null) feed.attributes
                            .acknowledgement = feed1.attributes.acknowledgement
                        else feed.attributes.acknowledgement.acknowledgedAt = "1"
                        // Notify subscribers that the feed item has changed.
                        EventBus.getDefault().post(
                            UpdateFeedItemEvent(
                                ContentEvent.EDIT, JsonUtils
                                    .toJson(feed), true
                            )
                        )
                    }
                }
                ContentEvent.CONTENT_VIEWED -> {
                    FeedHelper.markViewed(feed)
                    feed.attributes.isViewed = true
                }
                else -> {}
            }
        }

        // Only the first feed is written to FeedCache, and only if its id is already present, so
        // this step never adds new cache entries.
        if (feeds.isNotEmpty()) {
            if (FeedCache.instance.feeds
                    .get(feeds[0].attributes.id) != null
            ) {
                FeedCache.instance.feeds
                    .put(feeds[0].attributes.id, feeds[0])
            }
        }
        // Persistence comes after all rows are changed, as one updateAll call on the source
        // database.
        if (store) {
            persistFeeds(feeds, cached)
        }
    }
}
