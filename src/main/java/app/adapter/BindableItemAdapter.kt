package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.assistant.model.ApiResponse
import app.assistant3.BindableItemBinder

/**
 * Shows a list of items, each inflated from its own layout (an assistant card's cardLayoutId)
 * as a data binding holding the item; the item binder sets each binding's other variables.
 */
open class BindableItemAdapter<T> : RecyclerView.Adapter<BindableItemAdapter.BindingHolder>() {

    class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<T> = emptyList()
    private var itemBinder: BindableItemBinder<T>? = null

    fun setItemBinder(binder: BindableItemBinder<T>?) {
        itemBinder = binder
    }

    /** Shows these items (none for null) in place of the ones shown; a paged list is followed as its pages arrive. */
    fun submitList(list: List<T>?) {
        if (list is PagedList<*> && list !== pagedItems) {
            pagedItems = list
            val callback = object : PagedList.Callback() {
                override fun onChanged(position: Int, count: Int) = refresh()
                override fun onInserted(position: Int, count: Int) = refresh()
                override fun onRemoved(position: Int, count: Int) = refresh()
                private fun refresh() {
                    if (pagedItems === list) {
                        items = list.toList()
                        notifyDataSetChanged()
                    }
                }
            }
            pagedCallback = callback
            list.addWeakCallback(null, callback)
        }
        if (list !is PagedList<*>) {
            pagedItems = null
            pagedCallback = null
        }
        items = list?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    private var pagedItems: PagedList<*>? = null
    private var pagedCallback: PagedList.Callback? = null

    fun getItem(position: Int): T = items[position]

    /** The layout an item is drawn with. */
    open fun getLayoutId(item: T): Int = (item as? ApiResponse<*>)?.cardLayoutId ?: 0

    override fun getItemViewType(position: Int): Int = getLayoutId(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    /** The item goes to its binding's item variable (46); the item binder sets the others. */
    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        holder.binding.setVariable(46, items[position])
        itemBinder?.bindItem(holder.binding, position, items[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
