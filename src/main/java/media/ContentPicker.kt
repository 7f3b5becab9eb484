/*
 * Builds a bottom-sheet grid of image tiles for choosing content: an optional camera tile, a
 * library tile, then one tile per given media Uri. Builder collects the settings, and its
 * setColumns call ends the chain with a ContentPicker holding that builder. show then builds fresh
 * views and puts them in the attached sheet. Only the camera and library tiles get icons from the
 * picker itself; a media tile's image is left to the photo callback. Each tap goes to the tile
 * callback, when one is set.
 */
package media

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.flipboard.bottomsheet.BottomSheetLayout
import com.weldatra.advodroid.submitcontent.ContentType

/**
 * A grid of picker tiles shown in a bottom sheet: the camera, the library and any given media.
 * Tapping a tile hands it to the tile listener.
 */
class ContentPicker private constructor(private val builder: Builder) {

    /** One tile of the grid: the camera, the library, or a piece of media to hand on. */
    class PickerTile private constructor(private val kind: Int, private val uri: Uri?) {
        /**
         * The constructor is private, so the three factories below fix the kind, and exactly one
         * of these flags is true.
         */
        val isCamera: Boolean get() = kind == CAMERA
        val isLibrary: Boolean get() = kind == LIBRARY
        val isHandler: Boolean get() = kind == MEDIA

        /**
         * Non-null only for a media tile, since media is the one factory that takes a Uri.
         */
        fun value(): Uri? = uri

        companion object {
            private const val CAMERA = 0
            private const val LIBRARY = 1
            private const val MEDIA = 2

            fun camera() = PickerTile(CAMERA, null)
            fun library() = PickerTile(LIBRARY, null)
            fun media(uri: Uri) = PickerTile(MEDIA, uri)
        }
    }

    /** Shows the grid in the sheet it is attached to. */
    fun show() {
        // Without an attached sheet, show does nothing and reports nothing.
        val sheet = builder.sheet ?: return
        sheet.showWithSheetView(createView(sheet.context))
    }

    private fun createView(context: Context): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val res = context.resources
        // A zero id means unset and gives 0 pixels instead of a resource lookup, which would throw
        // for id 0.
        fun px(@DimenRes id: Int) = if (id == 0) 0 else res.getDimensionPixelSize(id)
        layout.setPadding(px(builder.paddingLeft), px(builder.paddingTop), px(builder.paddingRight), px(builder.paddingBottom))
        builder.title?.let {
            val title = TextView(context)
            title.text = it
            layout.addView(title)
        }
        val grid = GridLayout(context)
        grid.columnCount = builder.columns
        val tiles = ArrayList<PickerTile>()
        // Tile order is the camera if enabled, then the library always, then the first maxItems
        // media. With the camera on, maxItems 2 and five Uris give four tiles.
        if (builder.showCamera) tiles.add(PickerTile.camera())
        tiles.add(PickerTile.library())
        builder.media.take(builder.maxItems).forEach { tiles.add(PickerTile.media(it)) }
        for (tile in tiles) {
            val image = ImageView(context)
            if (builder.itemBackground != 0) image.setBackgroundResource(builder.itemBackground)
            // Media tiles get no image here: the photo callback fills the ImageView from the Uri,
            // and without a callback the tile stays blank. The !! holds because only media tiles
            // reach the else branch.
            when {
                tile.isCamera -> if (builder.icon != 0) image.setImageResource(builder.icon)
                tile.isLibrary -> if (builder.folderIcon != 0) image.setImageResource(builder.folderIcon)
                else -> builder.onPhotoSelected?.invoke(image, tile.value()!!, tile)
            }
            val spacing = px(builder.textSpacing)
            val params = GridLayout.LayoutParams()
            params.setMargins(spacing, spacing, spacing, spacing)
            params.setGravity(Gravity.CENTER)
            image.layoutParams = params
            // The callback is read from the builder at tap time, not when the view is built.
            image.setOnClickListener { builder.onTileSelected?.invoke(tile) }
            grid.addView(image)
        }
        layout.addView(grid)
        return layout
    }

    class Builder(val context: Context, val contentType: ContentType) {
        /**
         * Counts media tiles only; the camera and library tiles always come on top.
         */
        internal var maxItems = Int.MAX_VALUE
        internal var multiSelect = false
        internal var showCamera = false
        @DrawableRes internal var icon = 0
        @DrawableRes internal var folderIcon = 0
        @ColorRes internal var itemBackground = 0
        @DimenRes internal var textSpacing = 0
        internal var paddingLeft = 0
        internal var paddingTop = 0
        internal var paddingRight = 0
        internal var paddingBottom = 0
        internal var onPhotoSelected: ((ImageView?, Uri, PickerTile) -> Unit)? = null
        internal var onTileSelected: ((PickerTile) -> Unit)? = null
        internal var title: String? = null
        internal var sheet: BottomSheetLayout? = null
        internal var columns = 3
        /** Media offered as tiles beside the camera and the library. */
        internal var media: List<Uri> = emptyList()

        fun setMaxItems(max: Int) = apply { maxItems = max }
        fun setMultiSelect(enabled: Boolean) = apply { multiSelect = enabled }
        fun setShowCamera(show: Boolean) = apply { showCamera = show }
        fun setIcon(@DrawableRes id: Int) = apply { icon = id }
        fun setFolderIcon(@DrawableRes id: Int) = apply { folderIcon = id }
        fun setItemBackground(@ColorRes id: Int) = apply { itemBackground = id }
        fun setTextSpacing(@DimenRes id: Int) = apply { textSpacing = id }
        fun setPadding(@DimenRes left: Int, @DimenRes top: Int, @DimenRes right: Int, @DimenRes bottom: Int) = apply {
            paddingLeft = left
            paddingTop = top
            paddingRight = right
            paddingBottom = bottom
        }
        fun setOnPhotoSelected(listener: (ImageView?, Uri, PickerTile) -> Unit) = apply { onPhotoSelected = listener }
        fun setOnTileSelected(listener: (PickerTile) -> Unit) = apply { onTileSelected = listener }
        fun setTitle(text: String) = apply { title = text }
        fun attachTo(bottomSheet: BottomSheetLayout?) = apply { sheet = bottomSheet }
        /** Ends the building: the picker with these settings, shown in columns. */
        fun setColumns(count: Int): ContentPicker {
            columns = count
            return ContentPicker(this)
        }
    }
}
