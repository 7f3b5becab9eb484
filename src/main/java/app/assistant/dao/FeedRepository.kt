/*
 * Base repository for stored feeds. Subclasses supply storage, deletion and the two pager
 * factories. The shared methods order the refresh steps and choose a pager. Every pager call takes
 * its program id from ProgramStatePreferences at call time.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import com.weldatra.advodroid.api.model.feed.Feed
import o5.z0_2
import app.injection.ProgramStatePreferences
import strings.StringUtils

abstract class FeedRepository {
    abstract suspend fun insertArraySuspend(obj: Array<Feed>)
    abstract suspend fun insertListSuspend(obj: List<Feed>)
    abstract fun updateAll(obj: List<Feed>)
    abstract fun getFeeds(feedId: String?): List<Feed>
    abstract suspend fun loadFeeds(feedId: String?): List<Feed>
    abstract fun getFeedLiveData(feedId: String?): LiveData<Feed>?
    abstract fun deleteFeeds(users: List<String>)

    abstract suspend fun deleteChannelFeeds(query: String?, programId: String?)
    abstract fun deleteFeed(feedId: String?)
    abstract fun removeFeeds(programId: String?)
    abstract suspend fun saveFeedPage(userKey: String?, programId: String?)
    abstract suspend fun fetchFeed(programId: String?)
    abstract fun updateSection(currentProgramId: String?, section: String?)

    abstract fun createSearchPager(query: String?, currentProgramId: String?): z0_2<Int, Feed>
    abstract fun createFeedPager(feedId: String?, currentProgramId: String?): z0_2<Int, Feed>

    /**
     * Runs three steps in order: clear channel feeds, save the previous page, insert the response.
     */
    open suspend fun refreshFeeds(
        response: List<Feed>?,
        previousQuery: String?,
        query: String?
    ) {
        // The stored feeds are cleared only when the query is null or empty; a search query skips this
        // step.
        if(StringUtils.isNullOrEmpty(query)) {
            deleteChannelFeeds(
                query,
                ProgramStatePreferences.getCurrentProgramId()
            )
        }

        // Skipped when there was no earlier query, so nothing is saved on a first load.
        if (previousQuery != null) {
            saveFeedPage(
                previousQuery,
                ProgramStatePreferences.getCurrentProgramId()
            )
        }
        // A null response inserts an empty list, so the clear step above still takes effect.
        insertListSuspend(response.orEmpty())
    }

    /**
     * With an empty feedId, the pager gets that empty feedId. Otherwise it gets programId, and
     * feedId is dropped.
     */
    fun getFeedPager(feedId: String?, programId: String?): z0_2<Int, Feed>
    {
        return if (StringUtils.isNullOrEmpty(feedId)) {
            createFeedPager(feedId, ProgramStatePreferences.getCurrentProgramId())
        } else {
            createFeedPager(programId, ProgramStatePreferences.getCurrentProgramId())
        }
    }

    /**
     * feedId only picks the branch. An empty feedId gives a feed pager, and any other value gives
     * a search pager over query.
     */
    fun getPagerForQuery(feedId: String?, query: String?): z0_2<Int, Feed> {
        return if(StringUtils.isNullOrEmpty(feedId)) {
            createFeedPager(feedId, ProgramStatePreferences.getCurrentProgramId())
        } else {
            createSearchPager(query, ProgramStatePreferences.getCurrentProgramId())
        }
    }

    abstract fun clearCache()
}
