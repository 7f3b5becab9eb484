/*
 * Fetches a page of feed items from FeedContentFetcher, prepares them with FeedHelper under a
 * content-action name, writes them to the cache database, and returns the prepared list.
 * getContentList picks one of four fetch paths based on the action and positional params. Each
 * path ends in saveFeedList, which uses a per-path boolean to decide whether rows are inserted or
 * refreshed under the action name.
 */
package app.cachecontent

import androidx.lifecycle.LiveData
import app.feed2.FeedHelper
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import util.StringUtils
import javax.inject.Inject

class CacheContentListDataSource @Inject constructor(private val database: CacheApplicationDataBase, private val contentListCommunicator: FeedContentFetcher) {


    /**
     * The three arguments are passed to fetchBookmarks in this order, but its own parameter names
     * are nextToken, searchString and page. The insert-or-refresh flag comes from whether
     * StringUtils.isNumeric accepts type.
     */
    suspend fun getBookmarks(nextToken: String, type: String?,searchString:String?): List<Feed> {
        val bookmarks = contentListCommunicator.fetchBookmarks(nextToken,type,searchString)
        val processedBookmarks = FeedHelper.prepareFeeds(bookmarks, AppConstants.ContentAction.BOOKMARK.name)
        saveFeedList(processedBookmarks, StringUtils.isNumeric(type), AppConstants.ContentAction.BOOKMARK.name)
        return processedBookmarks
    }

    fun getFeedLiveData(feedKey: String): LiveData<Feed>? {
        return database.getFlagDao().getFeedLiveData(feedKey)
    }

   

    /**
     * Unlike the other paths, the flag here is derived from searchString rather than from a page
     * or type value.
     */
    suspend fun getRecentActivity(type: AppConstants.ContentAction, nextToken: String,searchString:String?): List<Feed> {
        val recentFeed = contentListCommunicator.fetchRecentActivity(nextToken,searchString)

        val processedRecentFeed = FeedHelper.prepareFeeds(recentFeed, type.name)
        saveFeedList(processedRecentFeed, StringUtils.isNumeric(searchString),type.name)
        return processedRecentFeed
    }

    suspend fun getSubmissionSummaries(type: AppConstants.ContentAction, searchQuery: String, page: String?): List<Feed> {
        val summaries = contentListCommunicator.fetchSubmissionSummaries(searchQuery, page)
        val processedSummaries = FeedHelper.prepareFeeds(summaries, type.name)
        saveFeedList(processedSummaries, StringUtils.isNumeric(page),type.name)
        return processedSummaries
    }

    suspend fun searchContentPaged(type: AppConstants.ContentAction, searchType: String, page: String): List<Feed> {
        val contentList = contentListCommunicator.searchContent(searchType, page)
        val processedContents = FeedHelper.prepareFeeds(contentList, type.name)
        // The page must be numeric and greater than 1 to insert; for example "3" inserts, while
        // "1" or a non-numeric value refreshes the cached feeds for this type. This check is
        // stricter than the other paths, which only test whether the value is numeric.
        saveFeedList(processedContents,StringUtils.isNumeric(page) && page.toInt() > 1, type.name)
        return processedContents
    }

    /**
     * Meaning of params is positional per action: params[0] must be non-null or null is returned.
     * Bookmarks read indexes 0 to 2, and the other actions read 0 and 1, so a shorter array
     * throws. Any other action, or a null action, also gives null.
     */
    suspend fun getContentList(action: AppConstants.ContentAction?, params: Array<String?>): List<Feed>? {
        return when (action) {
            AppConstants.ContentAction.RECENT -> {
                params[0]?.let { getRecentActivity(action, it,  params[1]) }
            }


            AppConstants.ContentAction.BOOKMARK -> {
                params[0]?.let { getBookmarks(it, params[1],params[2]) }
            }


            AppConstants.ContentAction.SUBMISSION_SUMMARY -> {
                params[0]?.let { getSubmissionSummaries(action, it, params[1]) }
            }

            AppConstants.ContentAction.SEARCH_VIEW_ALL -> {
                if (params[0] != null && params[1] != null) {
                    searchContentPaged(action, params[0]!!, params[1]!!)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * An empty list leaves the database untouched, so no existing rows are replaced by an empty
     * result.
     */
    suspend fun saveFeedList(feedList: List<Feed>,saveToDB:Boolean,type:String?) {
        if (feedList.isNotEmpty()) {
            saveFeedListToDatabase(feedList, saveToDB,type)
        }
    }

    /**
     * true inserts the list through insertListSuspend; false calls refreshFeeds with the type and
     * a null third argument. The safe calls skip the write entirely when getFlagDao returns null.
     */
    private suspend fun saveFeedListToDatabase(feedList: List<Feed>, forceRefresh: Boolean,type:String?) {
        if (forceRefresh) {
            database.getFlagDao()?.insertListSuspend(feedList)
        } else {
            database.getFlagDao()?.refreshFeeds(feedList,type,null)
        }
    }

}
