// Stand-in for Coil requests (not served as a jar): a request keeps its data and resources, only the members this project calls.
package coil.request

import android.content.Context

class ImageRequest internal constructor(
    val context: Context,
    val data: Any?,
    val crossfadeMillis: Int,
    val placeholderResId: Int,
    val errorResId: Int,
    val fallbackResId: Int,
) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var crossfadeMillis = 0
        private var placeholderResId = 0
        private var errorResId = 0
        private var fallbackResId = 0

        fun data(data: Any?) = apply { this.data = data }
        fun crossfade(durationMillis: Int) = apply { crossfadeMillis = durationMillis }
        fun crossfade(enable: Boolean) = apply { crossfadeMillis = if (enable) 100 else 0 }
        fun placeholder(drawableResId: Int) = apply { placeholderResId = drawableResId }
        fun error(drawableResId: Int) = apply { errorResId = drawableResId }
        fun fallback(drawableResId: Int) = apply { fallbackResId = drawableResId }

        fun build() = ImageRequest(context, data, crossfadeMillis, placeholderResId, errorResId, fallbackResId)
    }
}
