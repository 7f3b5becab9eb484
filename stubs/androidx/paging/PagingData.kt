// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
// A snapshot of the items loaded so far; a presenter that shows its last item asks for more.
package androidx.paging

class PagingData<T : Any> internal constructor(
    val items: List<T>,
    val endOfPaginationReached: Boolean,
    private val onLoadMore: () -> Unit,
    private val onRefresh: () -> Unit = {},
) {
    /** Asks the pager for the next page, if there is one. */
    fun loadMore() {
        if (!endOfPaginationReached) onLoadMore()
    }

    /** Asks the pager to load the list again from its start. */
    fun refresh() {
        onRefresh()
    }

    internal fun <R : Any> transform(transform: (T) -> R): PagingData<R> =
        PagingData(items.map(transform), endOfPaginationReached, onLoadMore, onRefresh)

    companion object {
        fun <T : Any> empty(): PagingData<T> = PagingData(emptyList(), true, {})

        fun <T : Any> from(data: List<T>): PagingData<T> = PagingData(data, true, {})
    }
}

fun <T : Any, R : Any> PagingData<T>.map(transform: (T) -> R): PagingData<R> = transform(transform)
