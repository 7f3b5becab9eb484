/*
 * Records when each key was last stamped, keeping at most 100 keys; unknown keys read as 0.
 */
package app.cache

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentTimestampTracker @Inject constructor() {

  private val timestamps = BoundedLruMap<String?, Long>(100)

  fun recordTimestamp(key: String?) {
    timestamps[key] = System.currentTimeMillis()
  }

  fun getTimestamp(key: String?): Long {
    val value = timestamps[key]
    return value ?: 0L
  }

  /**
   * Evicts by insertion order, so restamping a key does not save it from eviction.
   */
  private class BoundedLruMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>): Boolean {
      return size > maxSize
    }
  }
}
