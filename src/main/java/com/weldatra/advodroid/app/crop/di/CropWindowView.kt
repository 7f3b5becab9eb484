/*
 * Draws the fitted image, shades everything outside the crop window and outlines the window.
 * Touches move the window's edges through a handle. setImage and onSizeChanged both place the
 * window, so it starts correctly whichever comes first. The window's position lives in the Edge
 * positions, not in this view, and croppedBitmap maps those positions back to the image's pixels.
 * Edge and the aspect-ratio flag are shared, so one crop window is in use at a time.
 */
package com.weldatra.advodroid.app.crop.di

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.layout.Edge
import app.resize.ResizeHandle
import com.edmodo.cropper.cropwindow.CropOverlayView
import crop.util.CropWindowUtils
import crop.util.ImageFitUtils
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The image fitted in the view with the crop window over it. The window's sides are the crop
 * engine's edges (app.layout.Edge); a touch on a corner, a side or the inside drags them through
 * its handle (app.resize), keeping the window square when the aspect ratio is fixed.
 */
class CropWindowView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    private var square = false
    private var imageRect = Rect()
    private var handle: ResizeHandle? = null
    private var offsetX = 0f
    private var offsetY = 0f
    /**
     * 3dp in pixels, used both as the snap distance for drags and as the border's stroke width.
     */
    private val snapRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    private val shade = Paint().apply { color = 0xAA000000.toInt() }
    private val border = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = snapRadius
    }

    fun setImage(bitmap: Bitmap, square: Boolean) {
        this.bitmap = bitmap
        this.square = square
        // A global flag, set here so the shared crop code follows this view's square mode.
        CropOverlayView.fixAspectRatio = square
        // A width of 0 means the view is not laid out yet; onSizeChanged places the window once it
        // is.
        if (width > 0) {
            initWindow()
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (bitmap != null) {
            initWindow()
        }
    }

    /** The window starts over the whole image, or its largest centred square. */
    private fun initWindow() {
        imageRect = ImageFitUtils.fitBitmapToView(bitmap, this)
        // Example: a fitted image of 800x600 centred at (400,300). In square mode w = h = 600, so
        // left = 100, right = 700, top = 0, bottom = 600. Otherwise the window is the full
        // 800x600.
        val w = if (square) min(imageRect.width(), imageRect.height()) else imageRect.width()
        val h = if (square) w else imageRect.height()
        Edge.LEFT.position = imageRect.exactCenterX() - w / 2f
        Edge.RIGHT.position = Edge.LEFT.position + w
        Edge.TOP.position = imageRect.exactCenterY() - h / 2f
        Edge.BOTTOM.position = Edge.TOP.position + h
    }

    override fun onDraw(canvas: Canvas) {
        val image = bitmap ?: return
        canvas.drawBitmap(image, null, imageRect, null)
        val l = Edge.LEFT.position
        val t = Edge.TOP.position
        val r = Edge.RIGHT.position
        val b = Edge.BOTTOM.position
        // Four bands shade the image outside the window: full-width bands above and below it, then
        // left and right bands only between its top and bottom, so no area is shaded twice.
        canvas.drawRect(imageRect.left.toFloat(), imageRect.top.toFloat(), imageRect.right.toFloat(), t, shade)
        canvas.drawRect(imageRect.left.toFloat(), b, imageRect.right.toFloat(), imageRect.bottom.toFloat(), shade)
        canvas.drawRect(imageRect.left.toFloat(), t, l, b, shade)
        canvas.drawRect(r, t, imageRect.right.toFloat(), b, shade)
        canvas.drawRect(l, t, r, b, border)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val l = Edge.LEFT.position
                val t = Edge.TOP.position
                val r = Edge.RIGHT.position
                val b = Edge.BOTTOM.position
                handle = CropWindowUtils.getTouchedHandle(event.x, event.y, l, t, r, b, CropWindowUtils.getHandleSizePx(context))
                // The grab point keeps its distance to the edges it moves.
                CropWindowUtils.getHandleDelta(handle, event.x, event.y, l, t, r, b)?.let {
                    offsetX = it.first
                    offsetY = it.second
                }
                // Returning false when no handle was hit means this view receives no further
                // events of the gesture.
                return handle != null
            }
            MotionEvent.ACTION_MOVE -> handle?.let {
                val x = event.x + offsetX
                val y = event.y + offsetY
                // Square mode drags with a fixed 1:1 ratio; free mode moves each edge
                // independently, in both cases within imageRect.
                if (square) {
                    it.drag(x, y, 1f, imageRect, snapRadius)
                } else {
                    it.clampEdges(x, y, imageRect, snapRadius)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handle = null
        }
        // Moves, ups and other events are always consumed once a gesture has started here.
        return true
    }

    /** The part of the image under the window, in the image's own pixels. */
    fun croppedBitmap(): Bitmap {
        // Requires setImage to have been called first.
        val image = bitmap!!
        // Screen-to-image scale. Example: a 1600-pixel-wide image fitted into 800 pixels gives 2,
        // so a window edge 100px into imageRect becomes pixel 200.
        val scaleX = image.width.toFloat() / imageRect.width()
        val scaleY = image.height.toFloat() / imageRect.height()
        val left = ((Edge.LEFT.position - imageRect.left) * scaleX).roundToInt().coerceIn(0, image.width - 1)
        val top = ((Edge.TOP.position - imageRect.top) * scaleY).roundToInt().coerceIn(0, image.height - 1)
        // Width and height are capped at what remains after left and top, so the rectangle never
        // runs past the image.
        var w = (Edge.getWidth() * scaleX).roundToInt().coerceIn(1, image.width - left)
        var h = (Edge.getHeight() * scaleY).roundToInt().coerceIn(1, image.height - top)
        // Separate rounding and capping can leave w and h a pixel apart, so the smaller value
        // keeps the result square.
        if (square) {
            w = min(w, h)
            h = w
        }
        return Bitmap.createBitmap(image, left, top, w, h)
    }
}
