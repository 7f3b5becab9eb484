/*
 * Room DAO for channel rows scoped by program id, read as LiveData, Flow, suspend or blocking
 * calls. insertChannels replaces a program's channels. It reads the current rows and deletes them.
 * It then runs each incoming channel through ChannelUpdater, which carries over or computes its
 * newContent flag against the old rows. Last, it inserts the new list.
 */
package app.assistant.dao

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.util.StringUtils
import com.weldatra.advodroid.api.model.channels.ContentChannel
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ContentChannelRepository : Repository<ContentChannel> {

    @Query("SELECT * FROM channel where programId = :programIdentifier")
    abstract fun getLiveChannels(programIdentifier: String): LiveData<List<ContentChannel>>

    @Query("SELECT * FROM channel where programId = :programIdentifier")
    abstract fun getChannelsFlow(programIdentifier: String): Flow<List<ContentChannel>>

    @Query("SELECT * FROM channel WHERE id =  :id AND programId = :programIdentifier")
    abstract fun getChannel(id:String, programIdentifier: String): ContentChannel

    @Query("SELECT * FROM channel WHERE id =  :id AND programId = :programIdentifier")
    abstract suspend fun getChannelSuspend(id:String, programIdentifier: String): ContentChannel

    @Query("SELECT * FROM channel where programId = :programIdentifier")
    abstract fun getChannelsList(programIdentifier: String): List<ContentChannel>

    @Query("DELETE FROM channel where programId = :programIdentifier")
    abstract fun deleteChannels(programIdentifier: String)

    @SuppressLint("CheckResult")
    open fun insertChannels(channels: List<ContentChannel>, programIdentifier: String){
        // Read before the delete, so the old newContent flags and publish times are still there to
        // compare against.
        val existingChannels = getChannelsList(programIdentifier)
        // delete all existing channels
        deleteChannels(programIdentifier)
        // update the channel object locally
        Observable.fromIterable(channels).subscribe(ChannelUpdater(programIdentifier, existingChannels))
        // The Observable above emits synchronously on this thread, so each channel already has its
        // program id and newContent flag set here.
        insertAll(channels)
    }

    class ChannelUpdater(private val programIdentifier: String, val existing:List<ContentChannel>):(ContentChannel)->Unit{
        override fun invoke(channel: ContentChannel) {
            updateChannel(channel)
        }

        private fun updateChannel(channel: ContentChannel){
            channel.programIdentifier = programIdentifier
            // With no previous rows, a channel counts as new when it has a last-published value.
            if(existing.isEmpty()) {
                channel.newContent = StringUtils.hasValue(channel.lastContentPublisedAt)
                return
            }
            val firstOrNull: ContentChannel? = Observable.fromIterable(existing)
                .filter(SameChannelPredicate(channel))
                .firstElement().blockingGet()
            // Example: an old row published at A and an incoming one at B makes the channel new.
            // An unchanged A keeps the old flag, so once flagged, a channel stays new. A channel
            // missing from the old list is new when it has a publish time.
            channel.newContent = if (firstOrNull == null) StringUtils.hasValue(channel.lastContentPublisedAt)
            else firstOrNull.newContent || !StringUtils.isEqual(channel.lastContentPublisedAt, firstOrNull.lastContentPublisedAt)
        }

        class SameChannelPredicate(private val channel: ContentChannel):(ContentChannel)->Boolean{
            override fun invoke(channel1: ContentChannel): Boolean {
                return StringUtils.isEqual(channel.id, channel1.id)
            }
        }
    }


}
