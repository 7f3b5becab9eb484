package engine

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Draws the media picker's images: thumbnails in the grid (over a placeholder while loading) and
 * full images in the preview; the image view sets their size.
 */
class ImageEngine {

    fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        if (placeholder != null) imageView.setImageDrawable(placeholder)
        Glide.with(context).load(uri).into(imageView)
    }

    fun loadImage(context: Context, width: Int, height: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).into(imageView)
    }
}
