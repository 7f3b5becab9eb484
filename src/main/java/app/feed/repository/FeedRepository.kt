/*
 * Extends FeedActions with list, paging and cache operations that cover many feeds. It adds
 * suspend functions for sync, filtered lists, list pages and reaction pages. It also has two pager
 * factories with the same shape, plus Rx types for action status, resource pages and cache
 * clearing.
 */
package app.feed.repository

import app.feed3.ReactionLikeCardDataModel
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse
import com.weldatra.advodroid.api.model.feed.Feed
import io.reactivex.Completable
import io.reactivex.Single
import o5.z0_2
import un.d_2

interface FeedRepository : FeedActions {
    suspend fun syncFeeds(
        feedId: String?,
        source: String?
    )

    suspend fun fetchFeedsByFilter(
        filterOption: AppConstants.ContentAction?,
        filterKeys: Array<String?>
    ): List<Feed?>?

    fun removeFeed(feedId: String)
    /**
     * The implementation reads the first argument as a content id and the second as a program id,
     * whatever their names here.
     */
    suspend fun fetchFeedList(filterOption: String?, lat_long: String?): List<Feed?>?
    suspend fun fetchFeedListPage(
        contentId: String?,
        programId: String?,
        after: String?
    ): List<Feed>?

    fun createFeedPager(programId: String?, databaseQuery: String?): z0_2<Int, Feed>
    /**
     * Same signature as createFeedPager; the implementation builds this one from the feed data
     * source instead of the paging factory.
     */
    fun createFeedPagerFromRemote(programId: String?, query: String?): z0_2<Int, Feed>

    suspend fun fetchFeedPage(
        contentId: String,
        authorId: String,
        after: String?,
        page: Int
    ): d_2<List<ReactionLikeCardDataModel>?>?

    fun fetchActionStatus(
        feedId: String,
        shareId: String?,
        type: AppConstants.ContentEvent
    ): Completable

    fun fetchResourcesPage(page: Int): Single<AssistantDataPagedResponse?>?
    fun clearFeedsCache(integrationId: String?): Completable?
}
