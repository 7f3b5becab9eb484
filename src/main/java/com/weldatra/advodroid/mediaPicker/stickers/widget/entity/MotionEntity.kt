package com.weldatra.advodroid.mediaPicker.stickers.widget.entity

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Parcelable
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer

/**
 * A sticker placed on an image: drawn at its origin, then moved, turned, scaled and flipped as its
 * layer says.
 */
abstract class MotionEntity(
    val layer: Layer,
    var x: Int,
    var y: Int
) : Parcelable {
    /** Placement on the image: size, angle and position taken together. */
    val matrix = Matrix()

    /** The scale that fits the entity into the view; the layer's scale is applied on top. */
    var scale = 1f

    /** Size of the view the entity is placed in. */
    var viewWidth = 0
    var viewHeight = 0

    /** Corner points as x,y pairs in the entity's own pixels, and room for one more point. */
    val points = FloatArray(10)

    abstract fun getWidth(): Int

    abstract fun getHeight(): Int

    abstract fun draw(canvas: Canvas, drawingPaint: Paint?)

    abstract fun onTouchRelease()

    fun updateMatrix() {
        matrix.reset()
        val totalScale = scale * layer.scale
        val width = getWidth() * totalScale
        val height = getHeight() * totalScale
        matrix.postScale(totalScale, totalScale)
        if (layer.flipped) {
            matrix.postScale(-1f, 1f, width / 2f, height / 2f)
        }
        matrix.postRotate(layer.rotation, width / 2f, height / 2f)
        matrix.postTranslate(x + layer.translateX, y + layer.translateY)
    }

    /**
     * Draws the entity where its layer places it; a selected entity is drawn the same way.
     */
    fun draw(canvas: Canvas, drawingPaint: Paint?, isSelected: Boolean) {
        updateMatrix()
        canvas.save()
        draw(canvas, drawingPaint)
        canvas.restore()
    }

    override fun describeContents(): Int = 0
}
