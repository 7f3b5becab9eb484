/*
 * Scales a bitmap to the size ImageFitUtils.fitRect gives for the requested output size. When the
 * fitted size already matches the bitmap, the input itself is handed back.
 */
package transformations

import android.graphics.Bitmap
import c9.BitmapPool
import crop.util.ImageFitUtils
import i9.BitmapTransformation
import java.security.MessageDigest

/**
 * Shrinks an image to fit the thumbnail's size, keeping its aspect ratio; smaller images are
 * left as they are.
 */
class ThumbnailTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val fit = ImageFitUtils.fitRect(toTransform.width, toTransform.height, outWidth, outHeight)
        // Returning the same bitmap means no scaled copy is made when the size is already right.
        if (fit.width() == toTransform.width && fit.height() == toTransform.height) {
            return toTransform
        }
        return Bitmap.createScaledBitmap(toTransform, fit.width(), fit.height(), true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The cache key, equals and hashCode all rest on one fixed id, so every instance counts as
        // the same transformation for caching.
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is ThumbnailTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "transformations.ThumbnailTransformation"
    }
}
