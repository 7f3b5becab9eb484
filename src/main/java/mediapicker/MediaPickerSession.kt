/*
 * Holds the options for one use of the media picker as mutable fields with defaults. Each option
 * has a chained call that sets its field and returns the same session. Only the sticker call
 * reaches beyond the session: it also writes the provider into the shared selection spec.
 */
package mediapicker

import analytics.AnalyticsSelectionListener
import capture.CaptureStrategy
import com.weldatra.advodroid.mediaPicker.MimeType
import config.SelectionSpec
import engine.ImageEngine

/**
 * One use of the picker: what it may offer and whether more than one item may be picked.
 * The builder calls below set the rest of its options and return the session.
 */
class MediaPickerSession(
    val picker: MediaPicker,
    val mimeTypes: Set<MimeType>,
    var multiSelect: Boolean
) {
    var countable = false
    var captureStrategy: CaptureStrategy? = null
    /**
     * Defaults to 1, and multiSelect() leaves it unchanged, so enabling multiple selection alone
     * still allows only one pick.
     */
    var maxSelectable = 1
    var spanCount = 3
    var thumbnailScale = 0.5f
    var imageEngine: ImageEngine? = null
    var restoreState = false
    var showPreview = true
    var allowCapture = false
    var enableCamera = false
    var imagesOnly = false
    var analyticsListener: AnalyticsSelectionListener? = null
    /**
     * Null until stickers() is called. Assigning this field directly does not reach the shared
     * spec that the preview screen reads.
     */
    var stickers: StickerPagingProvider? = null
    var showSingleMediaType = false
    var originalEnable = false
    var autoHideToolbarOnSingleTap = false
    var enableCrop = false
    var rotationEnabled = false
    var fullScreen = false
    var showPreviewButton = false
    var skipEmptyAlbums = false

    /**
     * Each setter assigns its field and returns this session through apply, so calls chain, as in
     * session.multiSelect(true).maxSelectable(9). Calling the same setter again overwrites the
     * earlier value.
     */
    fun multiSelect(enabled: Boolean) = apply { multiSelect = enabled }
    fun countable(enabled: Boolean) = apply { countable = enabled }
    fun captureStrategy(strategy: CaptureStrategy) = apply { captureStrategy = strategy }
    fun maxSelectable(count: Int) = apply { maxSelectable = count }
    fun spanCount(count: Int) = apply { spanCount = count }
    fun thumbnailScale(scale: Float) = apply { thumbnailScale = scale }
    fun imageEngine(engine: ImageEngine) = apply { imageEngine = engine }
    fun restoreState(enabled: Boolean) = apply { restoreState = enabled }
    fun showPreview(enabled: Boolean) = apply { showPreview = enabled }
    fun allowCapture(enabled: Boolean) = apply { allowCapture = enabled }
    fun enableCamera(enabled: Boolean) = apply { enableCamera = enabled }
    fun imagesOnly(enabled: Boolean) = apply { imagesOnly = enabled }
    fun analyticsListener(listener: AnalyticsSelectionListener) = apply { analyticsListener = listener }
    /** The stickers the preview offers; the picker's screens read them from the shared spec. */
    fun stickers(provider: StickerPagingProvider) = apply {
        stickers = provider
        // The spec is one instance for the whole process. A later stickers() call from any session
        // therefore replaces the provider that the preview sees, and the preview shows its sticker
        // tool only when this is set and image effects are on.
        SelectionSpec.getInstance().stickers = provider
    }
    fun showSingleMediaType(enabled: Boolean) = apply { showSingleMediaType = enabled }
    fun originalEnable(enabled: Boolean) = apply { originalEnable = enabled }
    fun autoHideToolbarOnSingleTap(enabled: Boolean) = apply { autoHideToolbarOnSingleTap = enabled }
    fun enableCrop(enabled: Boolean) = apply { enableCrop = enabled }
    fun rotationEnabled(enabled: Boolean) = apply { rotationEnabled = enabled }
    fun fullScreen(enabled: Boolean) = apply { fullScreen = enabled }
    fun showPreviewButton(enabled: Boolean) = apply { showPreviewButton = enabled }
    fun skipEmptyAlbums(enabled: Boolean) = apply { skipEmptyAlbums = enabled }
}
