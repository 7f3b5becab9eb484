package media

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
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

    /** The media of a video's address, for a player. */
    fun createMediaSource(uri: Uri, cacheKey: String?, context: Context, drmSessionManager: DrmSessionManager): MediaSource =
        MediaSource(uri)

    private companion object {
        val store = HashMap<String, FeedCacheParams>()
    }
}
