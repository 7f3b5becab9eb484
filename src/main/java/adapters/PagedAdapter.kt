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

    private var pagedListCallback: PagedList.Callback? = null

    fun submitList(list: PagedList<ApiResponse<*>>?) {
        pagedList = list
        pagedListCallback = list?.let {
            object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = show()
                override fun onInserted(position: Int, count: Int) = show()
                override fun onRemoved(position: Int, count: Int) = show()

                private fun show() {
                    // Only the list shown now may refresh the rows; a replaced list is ignored.
                    if (pagedList === list) super@PagedAdapter.submitList(list)
                }
            }.also { callback -> list.addWeakCallback(null, callback) }
        }
        super.submitList(list)
    }

    fun hasItems(): Boolean = itemCount > 0

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        pagedList?.loadAround(position)
    }
}
