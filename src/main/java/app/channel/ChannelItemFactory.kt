/*
 * Builds a ChannelInfo from a ContentChannel, keyed by its id plus the given location, position
 * and profile id, then copies name, follow state, new-content flag and follower count.
 */
package app.channel

import app.channel2.ChannelInfo
import com.weldatra.advodroid.api.model.channels.ContentChannel

object ChannelItemFactory {
  @JvmStatic
  fun createChannelItem(channel: ContentChannel?, location: String, position: String, profileId: String): ChannelInfo? {
    // Null and default channels yield null, so callers must handle a missing item.
    if (channel == null || channel.isDefault) {
      return null
    }

    val channelInfo = ChannelInfo(
      channel.id, location, position, profileId, channel
    )
    channelInfo.title = channel.name
    channelInfo.followed = channel.isFollowingChannel
    channelInfo.expanded = channel.newContent
    channelInfo.count = channel.followerCount
    return channelInfo
  }
}
