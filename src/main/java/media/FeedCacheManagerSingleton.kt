package media

import com.weldatra.advodroid.api.model.feed.FeedCacheParams

/**
 * Where each feed item's video stopped and whether it was playing. Every instance reads and
 * writes the one store of the process, so a new instance sees what an earlier one saved.
 */
class FeedCacheManagerSingleton {

    fun updateCache(feedId: String, position: Long, playing: Boolean) {
        store[feedId] = FeedCacheParams().apply {
            setResumeVideoPosition(position)
            setCurrentlyPlaying(playing)
        }
    }

    fun getCache(feedId: String): FeedCacheParams? = store[feedId]

    private companion object {
        val store = HashMap<String, FeedCacheParams>()
    }
}
