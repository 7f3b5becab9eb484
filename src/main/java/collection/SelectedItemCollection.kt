package collection

import android.content.Context
import android.os.Bundle
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import config.SelectionSpec

/** The items chosen in the media picker, in the order they were chosen. */
class SelectedItemCollection(private val context: Context) {
    private val selected = LinkedHashSet<Item>()

    val items: List<Item>
        get() = selected.toList()

    val maxCount: Int
        get() = SelectionSpec.getInstance().maxSelectable

    val isMaxReached: Boolean
        get() = selected.size >= maxCount

    /** The selection as the preview screen reads it ("state_selection"). */
    val bundle: Bundle
        get() = Bundle().apply { putParcelableArrayList(STATE_SELECTION, ArrayList(selected)) }

    @Suppress("DEPRECATION")
    fun onCreate(bundle: Bundle?) {
        bundle?.getParcelableArrayList<Item>(STATE_SELECTION)?.let { selected.addAll(it) }
    }

    fun count(): Int = selected.size

    fun isSelected(item: Item): Boolean = selected.any { it.id == item.id }

    /** Adds the item unless the limit is reached; returns whether it is now selected. */
    fun add(item: Item): Boolean {
        if (isSelected(item)) return true
        if (isMaxReached) return false
        return selected.add(item)
    }

    fun remove(item: Item): Boolean = selected.removeAll { it.id == item.id }

    /** Puts the given items into the selection after those already in it, in their order. */
    fun setItems(items: List<Item>) {
        selected.addAll(items)
    }

    /** Called by [refresh]: the screen that shows the selection redraws it. */
    var onChanged: (() -> Unit)? = null

    /** Tells the screen that shows the selection that it was set anew. */
    fun refresh() {
        onChanged?.invoke()
    }

    companion object {
        const val STATE_SELECTION = "state_selection"
    }
}
