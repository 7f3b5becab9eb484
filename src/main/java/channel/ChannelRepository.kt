/*
 * ChannelRepository stores and updates content channels through ChannelDataSource. Most reads and
 * writes are scoped to the current program id from ProgramStatePreferences; searchChannels uses
 * the identifier it is given instead. It exposes LiveData for observation, Rx Completable and
 * Single for syncing, about pages and follow changes, and a Flow for search results. Follow
 * changes are applied locally: the stored channel is loaded, its flag and follower count are
 * adjusted, and it is saved back.
 */
package channel

import androidx.lifecycle.LiveData

import app.channel.ChannelItemFactory
import app.channel2.ChannelInfo
import app.channeldetails.data.ChannelDataSource
import app.injection.ProgramStatePreferences

import cards.CardsModelFactory

import com.weldatra.advodroid.api.model.channels.AboutPageResponse
import com.weldatra.advodroid.api.model.channels.ContentChannel
import com.weldatra.advodroid.api.model.channels.TopicAboutPageDataModel

import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import java.util.NoSuchElementException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelRepository
        @Inject constructor(
        private val mChannelDataSource: ChannelDataSource,
        mCardsModelFactory: CardsModelFactory ) : ChannelRepository2 {


    override fun observeChannels(): LiveData<List<ContentChannel>?> {
        return mChannelDataSource.observeChannels(ProgramStatePreferences.getCurrentProgramId())
    }

    // The fetch blocks inside create(), so it runs on whatever thread subscribes; no scheduler is
    // set here. A null or empty result fails with NoSuchElementException and saves nothing, so the
    // channels already stored stay in place.
    override fun syncChannels(): Completable {
        return Completable.create { emitter: CompletableEmitter ->
            try {
                val fetchedChannels: List<ContentChannel?>? = mChannelDataSource.fetchChannels().blockingGet()
                if (fetchedChannels.isNullOrEmpty()) {
                    emitter.onError(NoSuchElementException())
                } else {
                    mChannelDataSource.saveChannels(fetchedChannels, ProgramStatePreferences.getCurrentProgramId())
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // A failure after disposal is dropped rather than emitted.
                if (!emitter.isDisposed()) {
                    emitter.onError(e)
                }
            }
        }
    }

    // zipWith emits only after both the about page and the channel succeed, and either error fails
    // the whole Single. The about page's data is then filled with the channel's fields.
    override fun getTopicAboutPage(channelId: String): Single<TopicAboutPageDataModel> {
        return mChannelDataSource.fetchAboutPage(channelId).zipWith(
                this.getContentChannel(channelId)
        ) { aboutPageResponse: AboutPageResponse, channel: ContentChannel -> TopicAboutPageDataModel(aboutPageResponse.data).fillWithChannelData(channel) }
                .subscribeOn(Schedulers.io())
    }

    // Runs synchronously and throws NoSuchElementException when the current program has no such
    // channel. The count moves on every call whatever the current flag is. For example, a count of
    // 10 becomes 11 for true and 9 for false, and two calls with true give 12.
    override fun setChannelFollowed(channelId: String, followed: Boolean) {
        val channel = mChannelDataSource.findChannel(channelId, ProgramStatePreferences.getCurrentProgramId())
                ?: throw NoSuchElementException()
        channel.isFollowingChannel = followed
        channel.followerCount =
                if (followed) channel.followerCount + 1
                else channel.followerCount - 1
        mChannelDataSource.saveChannel(channel)
    }

    override fun getContentChannel(channelId: String): Single<ContentChannel?> {
        // observeOn moves only downstream work to the io scheduler; where the fetch itself runs is
        // up to the data source.
        return mChannelDataSource.fetchChannel(channelId, ProgramStatePreferences.getCurrentProgramId()).observeOn(Schedulers.io())
    }

    // setChannelFollowed runs on io and completion is delivered on the main thread, with its
    // NoSuchElementException arriving as onError.
    override fun updateFollowState(channelId: String, followed: Boolean): Completable {
        return Completable.fromAction { setChannelFollowed(channelId, followed) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun searchChannels(programIdentifier: String, location: String): Flow<List<ChannelInfo>> {
        // profileId is read once, when searchChannels is called, not for each emission of the
        // flow.
        val profileId = ProgramStatePreferences.profileId
        val source = mChannelDataSource.observeChannelCallback(programIdentifier)

        // Every list the source emits is remapped, and any channel for which the factory returns
        // null is dropped from that list.
        return source.map { channelList ->
            channelList.mapNotNull {
                ChannelItemFactory.createChannelItem(
                    it,
                    location,
                    "",
                    profileId = profileId
                )
            }
        }
    }
}
