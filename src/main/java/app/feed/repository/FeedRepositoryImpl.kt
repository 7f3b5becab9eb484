/*
 * Implements FeedRepository by handing each call to one of its injected sources. FeedDataSource
 * serves reads, deletes, paging and reactions, CacheContentListDataSource serves filtered lists
 * and live cached content, the paging factory builds pagers, ActionDataSource applies user actions
 * and ProgramRepository lists logged programs. Every user action goes through applyFeedActionAsync
 * with a ContentEvent, an id, a flag, an optional share id and an optional feed. The action
 * methods return it subscribed and observed on the io scheduler, so callers touching views must
 * switch threads themselves. syncPrograms, removeFeed and the translate action subscribe on their
 * own and give back nothing to wait on.
 */
package app.feed.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.cache.ProgramRepository
import app.cachecontent.ActionDataSource
import app.cachecontent.CacheContentListDataSource
import app.cachecontent.FeedPagingSourceFactory
import app.feed3.ReactionLikeCardDataModel
import bp.a_2
import cards.CardsModelFactory
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse
import com.weldatra.advodroid.api.model.feed.Feed
import feed.FeedDataSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import mapper.ResponseMapper
import o5.z0_2
import to.e_2
import un.d_2

@Singleton
class FeedRepositoryImpl @Inject constructor(
    private val feedsDataSource: FeedDataSource,
    cardsModelFactory: CardsModelFactory,
    private val mDataSource: CacheContentListDataSource,
    private val mFactory: FeedPagingSourceFactory,
    private val mActionDataSource: ActionDataSource,
    private val mProgramDataCacheManager: ProgramRepository
) : FeedRepository {
    /**
     * Created once in init and used only by fetchResourcesPage.
     */
    private val responseMapper: ResponseMapper

    init {
        responseMapper = ResponseMapper()
    }

    fun getFeedLiveData(feedKey: String): LiveData<Feed> {
        val feedLiveData = MediatorLiveData<Feed>()
        val cachedData: LiveData<Feed> = feedsDataSource.observeFeed(feedKey)
        val dbData: LiveData<Feed> = feedsDataSource.observeFeed(feedKey)
        var contentData: LiveData<Feed>? = null
        // Example: the first source emits A, so A is set and content source C1 is added; C1 then
        // emits B, which replaces A; a new emission A2 sets A2, drops C1 and adds C2, whose next
        // non-null value replaces A2.
        feedLiveData.addSource(dbData) { field ->
            if (field != null) feedLiveData.setValue(field) else feedLiveData.removeSource(cachedData)
            contentData?.let { feedLiveData.removeSource(it) }
            // The !! throws a NullPointerException if the cache source returns no LiveData.
            val updatedDbData: LiveData<Feed> = mDataSource.getFeedLiveData(feedKey)!!
            contentData = updatedDbData
            // A new content source replaces the previous one on every emission of the first source,
            // and it removes itself once it emits null.
            feedLiveData.addSource(updatedDbData) { updatedField ->
                if (updatedField != null) feedLiveData.setValue(updatedField) else feedLiveData.removeSource(
                    updatedDbData
                )
            }
        }
        return feedLiveData
    }

    val programIdentifiers: List<String>
        get() {
            val identifiers: MutableList<String> = ArrayList<String>()
            // Yields an empty list when loggedPrograms is null, and is rebuilt on every access.
            mProgramDataCacheManager.loggedPrograms?.forEach { program ->
                identifiers.add(program.getIdentifier())
            }
            return identifiers
        }

    fun syncPrograms() {
        // Subscribes immediately on the io scheduler and drops the Disposable, so the removal
        // cannot be cancelled and errors only reach a_2.b.
        Completable.fromAction {
            val queries = programIdentifiers
            feedsDataSource.removeFeeds(queries)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ }, { a_2.b(it) })
    }

    override suspend fun syncFeeds(feedId: String?, programId: String?) {
        mActionDataSource.loadDeepLinkFeedItem(feedId, programId)
    }

    override fun createFeedPager(programId: String?, databaseQuery: String?): z0_2<Int, Feed> {
        return mFactory.getFeedPagingSource(programId, databaseQuery)
    }

    override suspend fun fetchFeedPage(
        contentId: String,
        authorId: String,
        after: String?,
        page: Int
    ): d_2<List<ReactionLikeCardDataModel>?>? {
        return feedsDataSource.getReactionForContent(contentId, authorId, after, page)
    }

    override suspend fun fetchFeedsByFilter(
        filter: AppConstants.ContentAction?,
        programIds: Array<String?>
    ): List<Feed?>? {
        return mDataSource.getContentList(filter, programIds)
    }

    override fun removeFeed(feedId: String) {
        // Fire-and-forget: the deletion starts on io as soon as this is called, and the caller
        // gets nothing to wait on.
        Completable.fromAction { feedsDataSource.deleteFeed(feedId) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override suspend fun fetchFeedList(contentId: String?, programId: String?): List<Feed?>? {
        // A content id wins when it is non-null and passes e_2.t; otherwise the channel feed for
        // programId is read. Both branches pass null as after, so this always asks for the first
        // page.
        if (contentId != null && e_2.t(contentId)) {
            return feedsDataSource.fetchFeeds(contentId, null)
        } else {
            return feedsDataSource.fetchFeedForChannel(programId, null)
        }
    }

    override suspend fun fetchFeedListPage(
        contentId: String?,
        programId: String?,
        after: String?
    ): List<Feed>? {

        // Same choice as fetchFeedList, but the caller's after is passed through to continue from
        // a later page.
        if (e_2.t(contentId)) {
            return feedsDataSource.fetchFeeds(contentId, after)
        } else {
            return feedsDataSource.fetchFeedForChannel(programId, after)
        }
    }

    override fun fetchTranslatedFeed(feedId: String, isTranslated: Boolean): Single<Feed?> {
        return feedsDataSource.getFeedSingle(feedId, isTranslated)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnSuccess { feed ->
                if (feed != null) {
                    feed.attributes.setTranslated(isTranslated)
                    // The id comes from the feed's attributes rather than the feedId argument, and
                    // the action's subscription is separate from the outer Single, so disposing
                    // that Single does not stop it.
                    val id: String = feed.attributes.getFeedItemId()
                    // The translate action is subscribed without being awaited
                    mActionDataSource.applyFeedActionAsync(
                        AppConstants.ContentEvent.TRANSLATE,
                        id,
                        isTranslated,
                        null,
                        feed
                    ).subscribe({ }, { a_2.b(it) })
                }
            }
    }

    override fun createFeedPagerFromRemote(
        programId: String?,
        databaseQuery: String?
    ): z0_2<Int, Feed> {
        return feedsDataSource.getFeedPagingSource(programId, databaseQuery)
    }

    override fun acknowledgeFeed(feed: Feed): Completable {
        // Acknowledge and edit both send the whole feed with a false flag; acknowledge takes the
        // id from the attributes, while editFeed reads it from the feed itself.
        val id: String = feed.getAttributes().getFeedItemId()
        return mActionDataSource.applyFeedActionAsync(
            AppConstants.ContentEvent.ACKNOWLEDGE,
            id,
            false,
            null,
            feed
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun fetchActionStatus(
        feedId: String,
        shareId: String?,
        type: AppConstants.ContentEvent
    ): Completable {
        // Passes the share id and event type straight to fetchFeedItem; only the threading is
        // added here.
        return mActionDataSource.fetchFeedItem(feedId, shareId, type)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun editFeed(feed: Feed): Completable {
        val id: String = feed.getFeedItemId()
        return mActionDataSource.applyFeedActionAsync(
            AppConstants.ContentEvent.EDIT,
            id,
            false,
            null,
            feed
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun shareFeed(feedId: String, shareId: String?): Completable {
        // Share is the only action that fills the share id argument, and it sends no feed object.
        return mActionDataSource.applyFeedActionAsync(
            AppConstants.ContentEvent.SHARE,
            feedId, false, shareId,
            null
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun clearFeedsCache(programId: String?): Completable {
        // Only updateLastSyncTime runs, on the io scheduler, once the caller subscribes.
        return Completable.fromAction { feedsDataSource.updateLastSyncTime(programId) }
            .subscribeOn(Schedulers.io())
    }

    override fun fetchFeed(feedId: String): Single<Feed?>? {
        // Returned without subscribeOn or observeOn, so threading is left to the data source and
        // the caller.
        return feedsDataSource.getFeed(feedId)
    }

    override fun likeFeed(
        feedId: String,
        isLiked: Boolean,
        feed: Feed
    ): Completable {
        // Like and bookmark send the requested state as the flag and null as the feed, so the feed
        // argument is not forwarded.
        return mActionDataSource.applyFeedActionAsync(
            AppConstants.ContentEvent.LIKE,
            feedId,
            isLiked,
            null,
            null
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun bookmarkFeed(
        feedId: String,
        isBookmarked: Boolean,
        feed: Feed
    ): Completable {
        return mActionDataSource.applyFeedActionAsync(
            AppConstants.ContentEvent.BOOKMARK,
            feedId,
            isBookmarked,
            null,
            null
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun markContentViewed(feedId: String): Completable {
        // The flag is always true, since this call only marks content as viewed.
        return mActionDataSource.applyFeedActionAsync(
            AppConstants.ContentEvent.CONTENT_VIEWED,
            feedId, true, null,
            null
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }

    override fun fetchResourcesPage(page: Int): Single<AssistantDataPagedResponse?> {
        // The fetch runs on io while map runs on the main thread after observeOn; the result pairs
        // the mapped resources for this page with the response's meta.
        return feedsDataSource.fetchFeedResponse(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { resourcesResponse -> AssistantDataPagedResponse(responseMapper.mapResources(resourcesResponse, page), resourcesResponse.meta) }
    }
}
