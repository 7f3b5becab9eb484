/*
 * Connects a remote feed repository with the local database. The suspend fetch methods load feeds
 * remotely, pass them through FeedHelper.initFeeds and store them with saveFeeds, which picks the
 * store from the programSpecific flag. The Rx Single methods wrap a blocking remote lookup that
 * yields only the first feed. The LiveData, PagingSource and Flow methods expose stored or remote
 * data to observers. Sync-time and channel writes are keyed by
 * ProgramStatePreferences.currentProgramId, which is read at call time.
 */
package feed

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.weldatra.advodroid.api.model.FeedResponse
import com.weldatra.advodroid.api.model.channels.ContentChannel
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import app.feed2.FeedHelper
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.injection.ProgramStatePreferences
import app.feed3.ReactionLikeCardDataModel
import text.StringChecks

@Singleton
class FeedDataSource @Inject constructor(
    private val database: ApplicationDataBase,
    private val remoteFeedsDataSource: FeedRepository
) {

    fun updateLastSyncTime(channelId: String?) {
        // A non-null channelId stamps that channel's sync time for the current program; null
        // clears sync times through the search DAO instead.
        if (channelId != null) {
            database.getSearchDao()
                .updateSyncTime(channelId, ProgramStatePreferences.currentProgramId)
        } else {
            database.searchDao.clearSyncTimes()
        }
    }

    fun deleteFeed(key: String?) {
        database.feedRepository.removeFeeds(key)
    }

    suspend fun fetchFeedForChannel(channelId: String?, feedId: String?): List<Feed> {
        val feedList = remoteFeedsDataSource.loadFeaturedFeed(
            null,
            channelId,
            null,
            feedId
        )
        val feeds = FeedHelper.initFeeds(feedList, false, null, channelId)
        // A blank feedId makes the save program-specific, so saveFeeds writes through
        // feedRepository rather than searchDao.
        val programSpecific = StringChecks.isBlank(feedId)
        saveFeeds(feeds, programSpecific, null, channelId)

        // After saving, the channel's newContent flag is cleared.
        updateChannel(channelId)
        return feeds
    }

    fun getFeed(feedId: String): Single<Feed?> {
        return createFeedSingle(feedId, false)
    }

    fun createFeedSingle(feedId: String, programSpecific: Boolean): Single<Feed?> {
        // The lookup runs only when the Single is subscribed, and it blocks the subscribing thread
        // because emitFirstFeed waits on the remote call.
        return Single.create { emitter: SingleEmitter<Feed?> ->
            emitFirstFeed(
                feedId,
                programSpecific,
                emitter
            )
        }
    }

    fun fetchFeedResponse(pageNUm: Int): Single<FeedResponse> {
        return remoteFeedsDataSource.getFeedPage(pageNUm)
    }

    fun getFeedSingle(feedId: String, programSpecific: Boolean): Single<Feed?> {
        return createFeedSingle(feedId, programSpecific)
    }

    fun observeFeed(feedKey: String): LiveData<Feed> {
        // The !! throws NullPointerException if the repository returns no LiveData for the key.
        return database.feedRepository.getFeedLiveData(feedKey)!!
    }

    @Throws(NoSuchElementException::class)
    private fun emitFirstFeed(
        feedQuery: String,
        programSpecific: Boolean,
        emitter: SingleEmitter<Feed?>
    ) {
        val feeds = remoteFeedsDataSource.getFeed(feedQuery, programSpecific).blockingGet()
        // A null or empty result throws NoSuchElementException, which Single.create delivers to
        // the subscriber as an error.
        if (feeds.isNullOrEmpty()) {
            throw NoSuchElementException()
        }

        // Only the first element is emitted, and the !! fails if that element is null.
        emitter.onSuccess(feeds[0]!!)
    }

    suspend fun fetchFeeds(channelId: String?, feedId: String?): List<Feed> {
        // For example, feedId "" gives programSpecific true. Unlike fetchFeedForChannel, channelId
        // goes in the first argument slot here, and the flag is also passed to initFeeds.
        val programSpecific = StringChecks.isBlank(feedId)
        val feedList =
            remoteFeedsDataSource.loadFeaturedFeed(channelId, null, null, feedId)

        val feeds = FeedHelper.initFeeds(feedList, programSpecific, channelId, null)
        saveFeeds(feeds, programSpecific, channelId, null)
        return feeds
    }

    fun getFeedPagingSource(
        renderFormat: String?,
        feedId: String?
    ): PagingSource<Int, Feed> {
        return database.searchDao.getFeedPagingSource(renderFormat, feedId)
    }

    suspend fun getReactionForContent(
        contentId: String?,
        reaction: String?,
        renderFormat: String?,
        feedPosition: Int
    ): Flow<List<ReactionLikeCardDataModel>> = flow {
        // The remote like call runs when the flow is collected, and flowOn moves it onto the IO
        // dispatcher.
        emit(
            remoteFeedsDataSource.likeItem(
                contentId,
                reaction,
                renderFormat,
                feedPosition
            )
        )
    }.flowOn(Dispatchers.IO)

    suspend fun saveFeeds(
        feeds: List<Feed>,
        programSpecific: Boolean,
        channelId: String?,
        feedId: String?
    ) {
        // Program-specific feeds go to feedRepository without ids; the others go to searchDao
        // keyed by channelId and feedId.
        if (programSpecific) {
            database.feedRepository.insertListSuspend(feeds)
        } else {
            database.searchDao.saveFeeds(feeds, channelId, feedId)
        }
    }

    fun removeFeeds(persistedFeedIds: List<String>) = database.persistList(persistedFeedIds)

    suspend fun updateChannel(feedId: String?) {
        val channels = database.postDao
        // A null id returns from updateChannel early, without touching the database.
        val channel =
            channels.getChannelSuspend(feedId ?: return, ProgramStatePreferences.currentProgramId)
        // Only a channel that is found is changed, and it is written back as a one-element array.
        channel?.let {
            channel.newContent = false
            database.postDao.updateArraySuspend(arrayOf(channel))
        }
    }
}
