package adapters

import androidx.paging.PagedList
import app.adapter.BindableItemAdapter
import app.assistant.model.ApiResponse

/**
 * Shows a paged list of assistant cards; binding an item near the end asks the list for its next
 * page, and each page that arrives is shown.
 */
class PagedAdapter : BindableItemAdapter<ApiResponse<*>>() {

    private var pagedList: PagedList<ApiResponse<*>>? = null

    /** BindableItemAdapter follows the list's pages while it is the one shown. */
    fun submitList(list: PagedList<ApiResponse<*>>?) {
        pagedList = list
        super.submitList(list)
    }

    fun hasItems(): Boolean = itemCount > 0

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        pagedList?.loadAround(position)
    }
}
