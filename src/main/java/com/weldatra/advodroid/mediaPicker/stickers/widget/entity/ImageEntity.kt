/*
 * Sticker entity that draws a bitmap on a canvas and can be written to and rebuilt from a Parcel.
 * setBitmapAndFit stores the bitmap, sets scale so the whole image fits the view, and fills the
 * corner points. draw, getWidth and getHeight depend on that bitmap and draw or report nothing
 * until it is set. Parcelling keeps only the layer, origin and sticker URL, so a rebuilt entity
 * needs its bitmap supplied again.
 */
package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer
import kotlin.math.min

class ImageEntity(
    var imageLayer: Layer,
    var originX: Int,
    var originY: Int,
    var stickerUrl: String
) : MotionEntity(imageLayer, originX, originY) {
    var bitmap: Bitmap? = null

    // Scales the bitmap to fit the view and stores its corner points.
    fun setBitmapAndFit(imageBitmap: Bitmap) {
        this.bitmap = imageBitmap
        // The bitmap was just assigned, so these read its real size; the 1f fallback applies only
        // if it is null.
        val width: Float = bitmap?.width?.toFloat() ?: 1f
        val height: Float = bitmap?.height?.toFloat() ?: 1f
        // Takes the smaller of the two view-to-bitmap ratios so both sides fit: view 1080x1920 and
        // bitmap 540x480 give min(2.0, 4.0) = 2.0.
        scale = (min((1f * viewWidth / width).toDouble(), (1f * viewHeight / height).toDouble())).toFloat()
        points.let {
            // Corners are stored as x,y pairs in the bitmap's own pixels: top-left, top-right,
            // bottom-right, bottom-left.
            it[0] = 0f
            it[1] = 0f
            it[2] = width
            it[3] = 0f
            it[4] = width
            it[5] = height
            it[6] = 0f
            it[7] = height
            it[8] = 0f
            it[8] = 0f
        }
    }

    override fun draw(canvas: Canvas, drawingPaint: Paint?) {
        // Before setBitmapAndFit nothing is drawn; when a bitmap is set it is drawn through the
        // entity's matrix.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap!!, matrix, drawingPaint)
        }
    }

    override fun getWidth(): Int {
        // Reports 0 while no bitmap is set.
        return if (bitmap != null) bitmap!!.width else 0
    }

    override fun getHeight(): Int {
        return if (bitmap != null) bitmap!!.height else 0
    }

    override fun onTouchRelease() {}

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match createFromParcel. The bitmap is not written.
        out.writeParcelable(imageLayer, flags)
        out.writeInt(this.originX)
        out.writeInt(this.originY)
        out.writeString(this.stickerUrl)
    }

    class ImageEntityCreator : Parcelable.Creator<ImageEntity> {

        override fun createFromParcel(parcel: Parcel): ImageEntity {
            val parcelableLayer = parcel.readParcelable<Parcelable>(ImageEntity::class.java.classLoader) as Layer
            val x = parcel.readInt()
            val y = parcel.readInt()
            // Throws if a null string was read; writeToParcel always writes the non-null
            // stickerUrl.
            val stickerUrl = parcel.readString()!!
            return ImageEntity(parcelableLayer, x, y, stickerUrl)
        }

        override fun newArray(size: Int): Array<ImageEntity?> {
            return arrayOfNulls<ImageEntity>(size)
        }
    }

    companion object {

        @SuppressLint("ParcelCreator")
        @JvmField
        val CREATOR: Parcelable.Creator<ImageEntity> = ImageEntityCreator()
    }
}
