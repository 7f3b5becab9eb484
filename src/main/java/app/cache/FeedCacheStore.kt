/*
 * Holds one shared, mutable map of FeedCacheParams by string key for injection.
 */
package app.cache

import com.weldatra.advodroid.api.model.feed.FeedCacheParams
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedCacheStore @Inject
constructor() {

    val cacheParams = HashMap<String, FeedCacheParams>()

}
