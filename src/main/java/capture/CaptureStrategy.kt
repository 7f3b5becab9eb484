package capture

/**
 * Where photos taken from the picker are stored: in shared storage or the app's own, under the
 * file provider's authority, in the given folder.
 */
data class CaptureStrategy(
    val isPublic: Boolean,
    val authority: String,
    val directory: String? = null,
)
