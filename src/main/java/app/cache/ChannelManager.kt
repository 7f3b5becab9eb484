/*
 * Keeps an in-memory map of content channels by id, filled from the repository's LiveData after
 * dropping the program's default channel and the "0" id. Observation starts in init and is
 * restarted by reloadIfLoggedIn. That method also syncs channels on an io thread and runs the
 * optional callbacks on the main thread. clearCache cancels pending syncs and empties the map
 * until the next emission replaces it.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.map

import app.state.AppStateStore

import channel.ChannelRepository2

import com.weldatra.advodroid.api.model.channels.ContentChannel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChannelManager @Inject constructor(
  private val channelRepository: ChannelRepository2
) : CacheClearable {

  @Inject
  lateinit var programDataCacheManager: ProgramRepository

  private val disposables = CompositeDisposable()
  private var channelsById: MutableMap<String, ContentChannel>
  private var channelsLiveData: LiveData<MutableMap<String, ContentChannel>>? = null

  init {
    channelsById = LinkedHashMap()
    observeChannels()
  }

  private fun setChannels(channels: MutableMap<String, ContentChannel>) {
    // Swaps the reference, so a `channels` collection read earlier still views the previous map's
    // values.
    channelsById = channels
  }

  private fun runAction(action: Action?) {
    action?.run()
  }

  override fun clearCache() {
    disposables.clear()
    channelsById.clear()
  }

  fun loadChannels(onSuccess: Action?, onError: Action?) {
    val loadChannelsCompletable = channelRepository.syncChannels()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    disposables.add(
      loadChannelsCompletable.subscribe(
        { runAction(onSuccess) },
        { runAction(onError) }
      )
    )
  }

  val channels: Collection<ContentChannel>
    get() = channelsById.values

  @Synchronized
  fun getChannel(id: String?): ContentChannel? {
    // A null id returns null without a lookup.
    if (id == null) {
      return null
    }
    return channelsById[id]
  }

  private fun observeChannels() {
    val existingLiveData = channelsLiveData
    // Drops old observers first so a re-observe leaves only one stream writing the map.
    if (existingLiveData != null && existingLiveData.hasObservers()) {
      channelsLiveData?.removeObservers(ProcessLifecycleOwner.get())
    }
    val channelsLiveCheckin = channelRepository.observeChannels()
    val mappedLiveData = channelsLiveCheckin.map(channelListToChannelMap())
    mappedLiveData.observe(ProcessLifecycleOwner.get(), Observer { channelMap ->
      setChannels(channelMap)
    })
    channelsLiveData = mappedLiveData
  }

  fun reloadIfLoggedIn() {
    if (AppStateStore.isProgramLoggedIn()) {
      observeChannels()
      loadChannels(null, null)
    }
  }

  fun refresh() {
    reloadIfLoggedIn()
  }

  private fun channelListToChannelMap(): (List<ContentChannel>) -> MutableMap<String, ContentChannel> {
    return { channelList ->
      val channelMap = LinkedHashMap<String, ContentChannel>()
      // Read on every emission, so the filter follows the program's current default id.
      val programFallbackId = programDataCacheManager.getDefaultContentChannelId()
      for (channel in channelList) {
        // Leaves out the program's default channel and the "0" id.
        if (channel.id != programFallbackId && channel.id != "0") {
          // Example: default id "7" and ids "0", "7", "12" leave only "12"; a repeated id replaces
          // the earlier channel but keeps its first position.
          channelMap[channel.id] = channel
        }
      }
      channelMap
    }
  }
}
