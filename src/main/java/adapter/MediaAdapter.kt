/*
 * Shows the files of one album cursor as square tiles and keeps the picker's shared selection in
 * step with taps on them. Callers hand cursors in through updateCursor, which closes the one shown
 * before. Each bind moves that cursor to the row, builds an Item from its first four columns and
 * loads a thumbnail from the item's uri. The tile's corner shows the item's place in the
 * selection: a number when the spec is countable, a tick otherwise. A tap on a file changes the
 * SelectedItemCollection, redraws, then tells the selection listener and the click listener in
 * that order; the capture row only calls the media callbacks.
 */
package adapter

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import collection.AlbumCollection
import collection.SelectedItemCollection
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import config.SelectionSpec

/**
 * The media picker's grid: one tile per file of the album cursor. A tap on a file toggles it in the
 * selection (refused once the limit is reached); a tap on the camera row confirms the album.
 */
class MediaAdapter(
    private val context: Context,
    private val selectedItems: SelectedItemCollection,
    private val recyclerView: RecyclerView?
) : RecyclerView.Adapter<MediaAdapter.TileHolder>() {

    /**
     * Told after every tap on a file tile, whether the selection changed or the add was refused.
     */
    interface SelectionChangeListener {
        fun onUpdate()
    }

    /**
     * Told after the selection listener on every file tap; this adapter always passes a null
     * album.
     */
    interface ItemClickListener {
        fun onItemClicked(album: Album?, item: Item, adapterPosition: Int)
    }

    /**
     * Called when the capture tile is tapped, in place of any selection change.
     */
    interface MediaCallbacks {
        fun onAlbumConfirmed()
    }

    /**
     * The tile frame, its square image and the corner label that shows the selection mark.
     */
    class TileHolder(val tile: FrameLayout, val image: ImageView, val check: TextView) : RecyclerView.ViewHolder(tile)

    /**
     * Owned by the adapter: updateCursor closes it when it is replaced.
     */
    private var cursor: Cursor? = null
    private var selectionChangeListener: SelectionChangeListener? = null
    private var itemClickListener: ItemClickListener? = null
    private var mediaCallbacks: MediaCallbacks? = null

    fun setSelectionChangeListener(listener: SelectionChangeListener?) { selectionChangeListener = listener }
    fun setItemClickListener(listener: ItemClickListener?) { itemClickListener = listener }
    fun setMediaCallbacks(callbacks: MediaCallbacks?) { mediaCallbacks = callbacks }

    /** Shows the given cursor (null empties the grid); the one shown before is closed. */
    fun updateCursor(newCursor: Cursor?) {
        // Handing in the cursor already shown must not close it, or the grid would go on reading a
        // closed cursor.
        if (newCursor === cursor) return
        cursor?.close()
        cursor = newCursor
        notifyDataSetChanged()
    }

    /**
     * No cursor means an empty grid.
     */
    override fun getItemCount(): Int = cursor?.count ?: 0

    private fun itemAt(position: Int): Item {
        // Only reached from binding, where getItemCount was above zero, so a cursor is set. The
        // shared cursor is moved to the row and read at once; columns 0 to 3 go to Item in that
        // order.
        val c = cursor!!
        c.moveToPosition(position)
        return Item(c.getLong(0), c.getString(1), c.getLong(2), c.getLong(3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder {
        // A tile's side is the screen width split by the grid's span count, or by 3 when the grid
        // has no GridLayoutManager; e.g. 1080 px over 3 spans gives 360 px tiles. maxOf keeps a
        // span count of 0 from dividing by zero.
        val spanCount = (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: 3
        val side = context.resources.displayMetrics.widthPixels / maxOf(1, spanCount)
        val tile = FrameLayout(context).apply { layoutParams = ViewGroup.LayoutParams(side, side) }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        tile.addView(image, FrameLayout.LayoutParams(side, side))
        val check = TextView(context).apply { setTextColor(Color.WHITE); setShadowLayer(2f, 0f, 0f, Color.BLACK) }
        tile.addView(check, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return TileHolder(tile, image, check)
    }

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val item = itemAt(position)
        // The capture row shows a camera icon and no mark, and confirms the album instead of
        // toggling a selection.
        if (item.id == AlbumCollection.ITEM_ID_CAPTURE) {
            holder.image.setImageResource(android.R.drawable.ic_menu_camera)
            holder.check.text = ""
            holder.tile.setOnClickListener { mediaCallbacks?.onAlbumConfirmed() }
            return
        }
        // A recycled holder still shows the last tile's bitmap; clearing it first means a failed
        // load leaves the tile empty.
        holder.image.setImageBitmap(null)
        try {
            val side = maxOf(1, holder.tile.layoutParams.width)
            holder.image.setImageBitmap(context.contentResolver.loadThumbnail(item.uri, Size(side, side), null))
        } catch (e: Exception) {
            // A file that can't be read keeps an empty tile.
        }
        // Place in selection order, or -1 when not picked; with countable on, the third file
        // picked shows "3".
        val index = selectedItems.items.indexOfFirst { it.id == item.id }
        holder.check.text = when {
            index < 0 -> ""
            SelectionSpec.getInstance().countable -> (index + 1).toString()
            else -> "\u2713"
        }
        holder.tile.setOnClickListener {
            // Read at tap time, since the holder may have moved since it was bound.
            val adapterPosition = holder.bindingAdapterPosition
            if (selectedItems.isSelected(item)) {
                selectedItems.remove(item)
                // The numbers of the items chosen after it move down by one.
                notifyDataSetChanged()
            } else if (selectedItems.add(item)) {
                notifyItemChanged(adapterPosition)
            }
            selectionChangeListener?.onUpdate()
            itemClickListener?.onItemClicked(null, item, adapterPosition)
        }
    }
}
