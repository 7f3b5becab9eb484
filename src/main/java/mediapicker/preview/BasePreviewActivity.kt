package mediapicker.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.editor.StickerPickerDialog
import collection.SelectedItemCollection
import com.bumptech.glide.Glide
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.ImageEntity
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.AssetFileReader
import config.SelectionSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The media picker's full-screen preview: shows one item of [selectedCollection] at a time with a
 * check mark telling whether it is selected. A tap on the picture shows the next item, a tap on the
 * check adds or removes the shown item, back hands the selection to the picker
 * ("extra_result_bundle", not applied) and Done applies it, each picked item as a file of its own.
 * With image effects on and stickers given to the picker, the sticker tool places a tapped sticker
 * on the shown image; the items keep their stickers in the selection handed back.
 */
abstract class BasePreviewActivity : Activity() {

    /** A check mark that shows either the item's number in the selection or a tick. */
    class CheckView(context: Context) : TextView(context) {
        fun setCheckedNum(num: Int) {
            text = if (num > 0) num.toString() else ""
        }

        fun setChecked(checked: Boolean) {
            text = if (checked) "\u2713" else ""
        }
    }

    protected val spec: SelectionSpec = SelectionSpec.getInstance()
    protected val selectedCollection = SelectedItemCollection(this)
    protected var checkView: CheckView? = null
    protected var currentPosition = 0

    /** The items the preview steps through: the collection's items at its last refresh. */
    private var previewItems: List<Item> = emptyList()
    private var shownItem: Item? = null
    private var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        root.addView(image, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val padding = (16 * resources.displayMetrics.density).toInt()
        val check = CheckView(this).apply {
            setTextColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        root.addView(check, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        val apply = TextView(this).apply {
            setText(com.weldatra.dig.android.googleplay.R.string.done)
            setTextColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            setOnClickListener { applySelection() }
        }
        root.addView(apply, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        val stickers = spec.stickers
        if (stickers != null && spec.imageEffectsEnabled) {
            val tool = TextView(this).apply {
                setText(com.weldatra.dig.android.googleplay.R.string.edit_tool_sticker)
                setTextColor(Color.WHITE)
                setPadding(padding, padding, padding, padding)
                setOnClickListener { StickerPickerDialog(this@BasePreviewActivity, stickers) { placeSticker(it) }.show() }
            }
            root.addView(tool, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        }
        setContentView(root)
        imageView = image
        checkView = check
        image.setOnClickListener {
            if (previewItems.isNotEmpty()) {
                currentPosition = (currentPosition + 1) % previewItems.size
                showItem(previewItems[currentPosition])
            }
        }
        check.setOnClickListener {
            val item = shownItem ?: return@setOnClickListener
            if (selectedCollection.isSelected(item)) selectedCollection.remove(item) else selectedCollection.add(item)
            updateCheck()
        }
        selectedCollection.onChanged = {
            previewItems = selectedCollection.items
            updateCheck()
        }
    }

    /** Shows the item's picture and its check state. */
    protected fun showItem(item: Item) {
        shownItem = item
        val metrics = resources.displayMetrics
        imageView?.setImageBitmap(null)
        try {
            imageView?.setImageBitmap(if (item.stickers.isNullOrEmpty()) contentResolver.loadThumbnail(
                item.uri, Size(maxOf(1, metrics.widthPixels), maxOf(1, metrics.heightPixels)), null) else withStickers(item))
        } catch (e: Exception) {
            // An item that can't be read is shown empty.
        }
        updateCheck()
    }

    /** The item's image at its own size with its stickers drawn on it, as the upload draws them. */
    private fun withStickers(item: Item) = contentResolver.openInputStream(item.uri)?.use {
        BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inMutable = true })
    }?.also { image ->
        val canvas = Canvas(image)
        item.stickers.forEach { it.draw(canvas, null, false) }
    }

    /** Places the sticker on the shown item in the middle of its image, on the layer's defaults. */
    private fun placeSticker(sticker: StickerModel) {
        val item = shownItem ?: return
        val url = sticker.attributes?.imageUrl ?: return
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) {
                runCatching { Glide.with(this@BasePreviewActivity).d().H0(url).K0().get() }.getOrNull()
            } ?: return@launch
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(item.uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val entity = ImageEntity(Layer(), (bounds.outWidth - bitmap.width) / 2, (bounds.outHeight - bitmap.height) / 2, url)
            entity.bitmap = bitmap
            item.stickers = (item.stickers ?: emptyList()) + entity
            showItem(item)
        }
    }

    private fun updateCheck() {
        val item = shownItem ?: return
        val index = selectedCollection.items.indexOfFirst { it.id == item.id }
        if (spec.countable) checkView?.setCheckedNum(index + 1) else checkView?.setChecked(index >= 0)
    }

    /** The items the selection hands back. */
    protected open fun pickedItems(): List<Item> = selectedCollection.items

    /** Copies each picked item into the app's folder, so it is uploaded from its file, and hands the selection back applied. */
    private fun applySelection() {
        val folder = AssetFileReader.getDirectory(this, ContentType.IMAGE).path
        val files = ArrayList(pickedItems().map { item ->
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(item.mimeType)
            contentResolver.openInputStream(item.uri)?.let { AssetFileReader.saveToFile(it, folder, extension) }
                ?.let { Item.withUri(item, Uri.fromFile(it)).apply { stickers = item.stickers } } ?: item
        })
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("extra_result_bundle", Bundle().apply { putParcelableArrayList(SelectedItemCollection.STATE_SELECTION, files) })
            .putExtra("extra_result_apply", true))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("extra_result_bundle", selectedCollection.bundle)
            .putExtra("extra_result_apply", false))
        super.onBackPressed()
    }
}
