package config

import app.callback.StateListener
import mediapicker.StickerPagingProvider

/**
 * The media picker's settings for the current pick: how many items may be chosen, whether the
 * camera tile and the selection counter are shown, and the grid's column count. One instance is
 * shared by every picker screen.
 */
class SelectionSpec private constructor() {
    var maxSelectable = 9
    var capture = false
    var countable = true
    var previewEnabled = true
    var columnCount = 0
    val defaultColumnCount = 3
    var callback: StateListener? = null
    /** Where the preview's sticker tool gets its stickers; null offers no sticker tool. */
    var stickers: StickerPagingProvider? = null
    /** Whether the preview offers the image effects (the sticker tool) for the current pick. */
    var imageEffectsEnabled = false

    val isSingleSelection: Boolean
        get() = maxSelectable == 1

    companion object {
        private val instance = SelectionSpec()

        @JvmStatic
        fun getInstance(): SelectionSpec = instance
    }
}
