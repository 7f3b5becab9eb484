/*
 * Shows a dialog grid of stickers fed by a paging flow, and passes the tapped sticker to the
 * callback before dismissing. onCreate starts collecting the provider's flow in a main-thread
 * scope and pushes each emission into the paging adapter; onStop cancels that scope. The adapter
 * binds each StickerModel to an item binding, and the diff callback decides which rows to redraw.
 */
package app.editor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sticker.binding.StickerBindingImpl
import app.sticker.binding.StickerListBindingImpl
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import com.weldatra.dig.android.googleplay.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import mediapicker.StickerPagingProvider

/**
 * The sticker tool: lists the program's stickers as the provider pages them (stored, filled from
 * the server) and hands the tapped one to [onPicked], then closes.
 */
class StickerPickerDialog(
    context: Context,
    private val provider: StickerPagingProvider,
    private val onPicked: (StickerModel) -> Unit
) : Dialog(context), EditToolProvider {

    override val tool = EditTool.STICKER

    /**
     * The main dispatcher lets the collect body touch the progress bar and the adapter directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: StickerListBindingImpl =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.select_sticker_activity, null, false)
        setContentView(binding.root)
        val adapter = StickerAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
        // The pager, the server's pages and the stored rows are read off the main thread.
        scope.launch {
            // flowOn moves only the upstream work to IO, so the collect block still runs on Main.
            // The spinner hides on the first emission and stays hidden.
            provider.getStickerPagingSourceFlow().flowOn(Dispatchers.IO).collect {
                binding.progressBar.visibility = View.GONE
                adapter.submitData(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling ends the collection started in onCreate, so no page arrives after the dialog
        // stops.
        scope.cancel()
    }

    private inner class StickerAdapter : PagingDataAdapter<StickerModel, StickerHolder>(SameSticker) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StickerHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.sticker_item, parent, false)
        )

        override fun onBindViewHolder(holder: StickerHolder, position: Int) {
            // getItem can give null for a row not loaded yet; such a row binds null and its tap
            // does nothing.
            val sticker = getItem(position)
            holder.binding.setSticker(sticker)
            holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                if (sticker != null) {
                    onPicked(sticker)
                    dismiss()
                }
            }
        }
    }

    private class StickerHolder(val binding: StickerBindingImpl) : RecyclerView.ViewHolder(binding.root)

    private object SameSticker : DiffUtil.ItemCallback<StickerModel>() {
        /**
         * Rows match by id. A matched row is redrawn only when its image URL differs, so changes
         * in other fields are not shown.
         */
        override fun areItemsTheSame(oldItem: StickerModel, newItem: StickerModel) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: StickerModel, newItem: StickerModel) =
            oldItem.attributes?.imageUrl == newItem.attributes?.imageUrl
    }
}
