/*
 * Immutable paging counters plus a flag for whether more items exist.
 */
package analytics

class PageState(
    val offset: Int,
    val limit: Int,
    val total: Int,
    val count: Int,
    val hasMore: Boolean
)
