package app.cache

/**
 * An in-memory cache that the cache manager empties, for example when the user signs out.
 */
interface CacheClearable {
    fun clear()
}
