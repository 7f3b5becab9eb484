/*
 * Loads a sticker's thumbnail into an ImageView with Glide, or loads a not-supported placeholder
 * drawable when the model, its attributes, its thumbnail or the URL is null.
 */
package app.editor

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.weldatra.dig.android.googleplay.R
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import transformations.ThumbnailTransformation

object StickerThumbnailLoader {
    @JvmStatic
    fun loadStickerThumbnail(view: ImageView, stickerModel: StickerModel?) {
        val thumbUrl = stickerModel?.attributes?.thumbnail?.url
        if (thumbUrl != null) {
            // Clearing any pending Glide request and the drawable first keeps the view from
            // showing an earlier image while the new URL loads.
            Glide.with(view).clear(view)
            view.setImageDrawable(null)

            Glide.with(view).load(thumbUrl).j0(ThumbnailTransformation()).k(R.drawable.ic_image_not_supported)
                .into(view)
        } else {
            Glide.with(view).load(R.drawable.ic_image_not_supported).j0(ThumbnailTransformation()).into(
                view
            )
        }
    }
}
