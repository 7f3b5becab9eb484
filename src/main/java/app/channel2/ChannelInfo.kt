/*
 * Holds one content channel's display state (title, follow and expanded flags, count) next to its
 * location, position and profile id. The isFollowed and isExpanded getters read the mutable
 * fields, so setting those fields changes them. Follow-count text picks its plural resource from a
 * feature flag in the shared cache manager.
 */
package app.channel2

import android.content.Context
import com.weldatra.advodroid.api.model.channels.ContentChannel
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R

class ChannelInfo(
    channelId: String,
    val location: String,
    val position: String,
    val profileId: String,
    val contentChannel: ContentChannel,
) {

    var title: String? = null
    var followed: Boolean = false
    var expanded: Boolean = false
    var count: Int = 0

    val channel: ContentChannel get() = contentChannel
    val isFollowed: Boolean get() = followed
    val isExpanded: Boolean get() = expanded

    /**
     * Uses the count argument, not the count field, both to choose the plural form and to fill the
     * text.
     */
    fun getFollowCountText(context: Context, count: Int): String {
        val cacheManager = CacheManager.instance
        return if (cacheManager.featureFlagCacheManager.isChannelsToTopicsEnabled()) {
            context.resources.getQuantityString(R.plurals.followed, count, count)
        } else {
            context.resources.getQuantityString(R.plurals.follower, count, count)
        }
    }

    val isCurrentUserFollowing: Boolean
        get() = CacheManager.instance.featureFlagCacheManager.isChannelsToTopicsEnabled()
}
