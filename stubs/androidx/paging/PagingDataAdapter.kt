// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A list adapter that shows the latest snapshot of a paged list. Binding (reading) the last item
 * asks the pager for the next page; items added at the start or the end are told to the observers
 * as insertions, other changes as a full change.
 */
abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private var data: PagingData<T>? = null
    private var items: List<T> = emptyList()

    private val loadStates = MutableStateFlow(states(LoadState.Loading, LoadState.NotLoading(false)))

    /** The load states: loading until the first snapshot arrives, then not loading. */
    val loadStateFlow: StateFlow<CombinedLoadStates> = loadStates

    /** Shows the snapshot in place of the one shown before. */
    suspend fun submitData(pagingData: PagingData<T>) {
        val old = items
        val new = pagingData.items
        data = pagingData
        items = new
        loadStates.value = states(LoadState.NotLoading(false), LoadState.NotLoading(pagingData.endOfPaginationReached))
        var prefix = 0
        while (prefix < old.size && prefix < new.size && diffCallback.areItemsTheSame(old[prefix], new[prefix])) prefix++
        var suffix = 0
        while (suffix < old.size - prefix && suffix < new.size - prefix &&
            diffCallback.areItemsTheSame(old[old.size - 1 - suffix], new[new.size - 1 - suffix])
        ) suffix++
        if (new.size > old.size && prefix + suffix == old.size) {
            notifyItemRangeInserted(prefix, new.size - old.size)
        } else if (old.isNotEmpty() || new.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }

    /** The item at the position; reading the last one asks for the next page. */
    protected fun getItem(position: Int): T? {
        if (position == items.size - 1) data?.loadMore()
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    /** The item at the position, without asking for the next page. */
    fun peek(index: Int): T? = items.getOrNull(index)

    /** Loads the list again from its start. */
    fun refresh() {
        loadStates.value = states(LoadState.Loading, LoadState.NotLoading(false))
        data?.refresh()
    }

    /** Asks again for the page after the last one shown. */
    fun retry() {
        data?.loadMore()
    }

    private fun states(refresh: LoadState, append: LoadState): CombinedLoadStates {
        val prepend = LoadState.NotLoading(true)
        return CombinedLoadStates(refresh, prepend, append, LoadStates(refresh, prepend, append))
    }
}
