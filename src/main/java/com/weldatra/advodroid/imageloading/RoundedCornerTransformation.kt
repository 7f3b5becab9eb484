package com.weldatra.advodroid.imageloading

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import c9.BitmapPool
import i9.BitmapTransformation
import java.security.MessageDigest
import y8.Key

/**
 * Transforms the bitmap by rounding off the corners with the passed border radius.
 * Only the corners on the passed side stay rounded.
 */
internal class RoundedCornerTransformation(val radius: Int, val side: Side) :
    BitmapTransformation() {

    /**
     * The side of the rect on which two corners needed to be rounded out.
     */
    enum class Side { LEFT, TOP }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Side and radius are part of the key, so a LEFT and a TOP rounding, or two radii, of the
        // same image are cached separately.
        messageDigest.update((RoundedCornerTransformation::class.java.simpleName + side + radius)
            .toByteArray(Key.CHARSET))
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // The output uses the source size, not outWidth and outHeight, so the mask covers the
        // whole source bitmap.
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.setAntiAlias(true)
        paint.setColor(Color.BLACK)

        // The mask must be drawn before the SRC_IN mode is set; SRC_IN keeps source pixels only
        // where the mask is opaque.
        drawMask(canvas, paint, width, height)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return bitmap
    }

    /**
     * Method calculates the space which we need to exclude for rounding out the corners
     * and also rounds out the corner and also fills the space with the paint.
     */
    private fun drawMask(canvas: Canvas, paint: Paint, intWidth: Int, intHeight: Int) {

        val width = intWidth.toFloat()
        val height = intHeight.toFloat()

        val maskedRect = RectF(0f, 0f, width, height)

        // All four corners are rounded first; the rectangle drawn next squares off the two corners
        // that should stay sharp.
        canvas.drawRoundRect(maskedRect, radius.toFloat(), radius.toFloat(), paint)

        when(side){
            // Covering the right half restores square right corners, so only the left corners stay
            // rounded.
            Side.LEFT -> canvas.drawRect((width / 2), 0f, width, height, paint)
            // Covering the bottom half restores square bottom corners, so only the top corners
            // stay rounded.
            Side.TOP -> canvas.drawRect(0f, (height / 2), width, height, paint)
        }
    }
}
