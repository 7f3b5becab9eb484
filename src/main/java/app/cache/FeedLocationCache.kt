package app.cache

import java.util.Collections
import util.StringUtils

/**
 * Maps a feed location to its feed id; the map is synchronized so each put or remove is atomic
 * across threads.
 */
class FeedLocationCache {
  private val feedIdByLocation: MutableMap<String, String> = Collections.synchronizedMap(HashMap())

  /** Profile fields the member may edit besides those the profile marks editable; none are kept. */
  val userId: Set<String> = emptySet()

  fun clearDefaultLocations() {
    feedIdByLocation.remove("home")
    feedIdByLocation.remove("channel_explore")
    feedIdByLocation.remove("recent_activity")
    feedIdByLocation.remove("bookmarks")
  }

  fun removeFeedId(location: String) {
    feedIdByLocation.remove(location)
  }

  fun setFeedId(location: String, feedId: String) {
    // An empty feed id is never stored; it removes any existing mapping for the location instead.
    if (StringUtils.isEmpty(feedId)) {
      removeFeedId(location)
    } else {
      feedIdByLocation.put(location, feedId)
    }
  }
}
