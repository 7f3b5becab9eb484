package app.assistant.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.api.model.feed.Feed

/**
 * The time each channel's feed was last synced, per program (table `feed_sync_times`), and the
 * saving of fetched feeds under the keys they were fetched for.
 */
class FeedSyncDao(
    private val database: RoomDatabase,
    private val feedRepository: FeedRepository
) {

    /** Stores now as the channel's sync time in the program, replacing an earlier one. */
    fun updateSyncTime(channelId: String, programId: String) {
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `feed_sync_times` (`channel_id`,`program_id`,`time`) VALUES (?,?,?)"
        )
        statement.bindString(1, channelId)
        statement.bindString(2, programId)
        statement.bindLong(3, System.currentTimeMillis())
        statement.executeInsert()
    }

    fun clearSyncTimes() {
        database.d()
        database.compileStatement("DELETE FROM `feed_sync_times`").executeUpdateDelete()
    }

    /**
     * Pages the program's feeds saved by [saveFeeds]: without a feed id those stamped with the
     * render format as their filter type, else the feed id's feeds.
     */
    fun getFeedPagingSource(renderFormat: String?, feedId: String?): PagingSource<Int, Feed> {
        val programId = ProgramStatePreferences.getCurrentProgramId()
        return if (feedId.isNullOrEmpty()) {
            feedRepository.createFeedPager(renderFormat, programId)
        } else {
            feedRepository.createSearchPager(feedId, programId)
        }
    }

    /**
     * Saves the feeds through the feed DAO, each stamped with the keys they were fetched for: the
     * channel id as the filter type and the feed id as the content channel, the slots the feed
     * pager and the search pager read. A null key leaves the feed's own value.
     */
    suspend fun saveFeeds(feeds: List<Feed>, channelId: String?, feedId: String?) {
        for (feed in feeds) {
            if (channelId != null) {
                feed.setFilterType(channelId)
            }
            if (feedId != null) {
                feed.setContentChanel(feedId)
            }
        }
        feedRepository.insertListSuspend(feeds)
    }
}
