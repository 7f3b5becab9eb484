/*
 * Draws a round colour swatch. The background is a circle whose paint carries a coloured drop
 * shadow, and the image is an oval gradient from a brightness-scaled colour to highlightColor that
 * shows only when selected. setColor recolours the circle and rebuilds the gradient; setSelected
 * rebuilds it and then animates the shadow colour alpha and the gradient alpha together over 300
 * ms. Padding and a software layer keep the shadow visible around the circle.
 */
package com.weldatra.advodroid.customviews

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.weldatra.advodroid.util.ui.UIUtil

class NoteColorView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    companion object {
        val highlightColor: Int = Color.parseColor("#65ffffff")
    }

    private var density: Float = 0.toFloat()
    private var shadowPaint: Paint? = null
    private var shadowRadius: Int = 0
    private var shadowDx: Int = 0
    private var shadowDy: Int = 0
    private var selected: Boolean = false
    private var gradientDrawable: GradientDrawable? = null
    private var color: Int = Color.BLACK

    init {
        initView()
    }

    /**
     * A circle centred on the view's width, inset by the shadow
     */
    inner class CircleShape : OvalShape() {
        override fun draw(canvas: Canvas, paint: Paint) {
            paint.isAntiAlias = true
            val r = this@NoteColorView.width / 2
            // Inset by 1.3 shadow radii plus one density unit: width 100, shadowRadius 8 and
            // density 2 give a radius of 37.6.
            val radius = r.toFloat() - shadowRadius * 1.3f - density
            canvas.drawCircle(r.toFloat(), (this@NoteColorView.height / 2).toFloat(), radius, paint)
        }
    }

    private fun animateSelection() {
        // When deselecting, shadow alpha runs from 204 to 0 and gradient alpha from 255 to 0;
        // selecting swaps both pairs so they fade in.
        var colorFrom = Color.argb(204, Color.red(color), Color.green(color), Color.blue(color))
        var colorTo = Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))
        var alphaFrom = 255
        var alphaTo = 0

        if (selected) {
            // also returns the old colorFrom before its block overwrites it, so this line swaps
            // the two values.
            colorTo = colorFrom.also { colorFrom = colorTo }
            alphaTo = alphaFrom.also { alphaFrom = alphaTo }
        }

        // These property names are the keys read back in the update listener, so both must match.
        val colorHolder = PropertyValuesHolder.ofObject("shadow_color",
                ArgbEvaluator(), colorFrom, colorTo)

        val alphaHolder = PropertyValuesHolder.ofObject("gradient_alpha",
                IntEvaluator(), alphaFrom, alphaTo)

        val anim = ValueAnimator.ofPropertyValuesHolder(colorHolder, alphaHolder)
        anim.duration = 300
        anim.addUpdateListener { animation ->
            val animColor = animation.getAnimatedValue("shadow_color") as Int
            val animAlpha = animation.getAnimatedValue("gradient_alpha") as Int
            shadowPaint?.setShadowLayer(shadowRadius.toFloat(), shadowDx.toFloat(), shadowDy.toFloat(), animColor)
            gradientDrawable?.alpha = animAlpha
            invalidate()
        }
        anim.start()
    }

    private fun initView() {
        density = context.resources.displayMetrics.density
        shadowRadius = UIUtil.dpToPx(4f, context)
        // At density 2 these truncate to 2 px each, from 2.6 and 2.0.
        shadowDy = (density * 1.3f).toInt()
        shadowDx = (density * 1f).toInt()
        val circleDrawable = ShapeDrawable(CircleShape())
        shadowPaint = circleDrawable.paint
        shadowPaint?.isAntiAlias = true
        // avoid shadow to be clipped with padding with this arbitrary calculation
        val shadowClip  = shadowRadius * 3.2f
        // With shadowRadius 8 px this is 25.6, so the padding is 25 px on every side.
        val padding = shadowClip.toInt()
        // A software layer lets the paint's shadow layer be rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint)
        setPadding(padding, padding, padding, padding)
        ViewCompat.setBackground(this, circleDrawable)
    }

    private fun updateBackground() {
        val gradientColor = UIUtil.scaleColorBrightness(color, 0.9f)
        gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(gradientColor, highlightColor))
        gradientDrawable?.shape = GradientDrawable.OVAL
        // Set to the end state first; the animation started afterwards then drives alpha from the
        // opposite end.
        gradientDrawable?.alpha = if (selected) 255 else 0
        setImageDrawable(gradientDrawable)
    }

    fun setColor(color: Int) {
        this.color = color
        shadowPaint?.color = color
        updateBackground()
    }

    override fun setSelected(sel: Boolean) {
        // Skipping an unchanged state keeps repeated calls from restarting the animation.
        if (selected == sel) {
            return
        }
        selected = sel
        updateBackground()
        animateSelection()
    }
}
