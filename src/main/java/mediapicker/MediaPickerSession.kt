package mediapicker

import com.weldatra.advodroid.mediaPicker.MimeType

/**
 * One use of the picker: what it may offer and whether more than one item may be picked.
 */
class MediaPickerSession(
    val picker: MediaPicker,
    val mimeTypes: Set<MimeType>,
    val multiSelect: Boolean
)
