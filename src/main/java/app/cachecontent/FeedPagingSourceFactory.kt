/*
 * Hands out PagingSource instances from the cache database's feed DAO, filtered by filter type and
 * fetching source.
 */
package app.cachecontent

import androidx.paging.PagingSource
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheApplicationDataBase
import javax.inject.Inject

class FeedPagingSourceFactory @Inject constructor(private val mDatabase: CacheApplicationDataBase) {
    fun getFeedPagingSource(filterType: String?, fetchingSource: String?): PagingSource<Int, Feed> {
        return mDatabase.getFlagDao().getFeedPager(filterType, fetchingSource)
    }

}
