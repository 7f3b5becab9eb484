package media

import com.google.android.exoplayer2.source.MediaSourceEventListener
import java.io.IOException

/** Hears a video's loading; a failed load is handed to onError, when there is one. */
class VideoSourceEventListener(private val onError: ((IOException) -> Unit)?) : MediaSourceEventListener {
    override fun onLoadError(error: IOException) {
        onError?.invoke(error)
    }
}
