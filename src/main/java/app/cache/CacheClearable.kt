package app.cache

/**
 * An in-memory cache that the cache manager empties, for example when the user signs out.
 */
interface CacheClearable {
    fun clear() = clearCache()

    /** What clear() does in the caches that name it so. */
    fun clearCache() {}

    /** Drops cached state while keeping the cache usable; by default there is nothing to drop. */
    fun reset() {}
}
