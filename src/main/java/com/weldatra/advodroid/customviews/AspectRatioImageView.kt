/*
 * Lets XML attributes tie one side of an image view to the other: after the normal measure pass,
 * the side named by the mode is recomputed as the other side times the ratio. With no attributes,
 * or with either attribute left at its -1 default, the measured size stands.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weldatra.dig.android.googleplay.R

class AspectRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var aspectRatio: Float = -1f
    private var aspectMode: Int = -1

    companion object {
        const val WIDTH = 0
        const val HEIGHT = 1
    }

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val attributes =
                context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView)
            aspectRatio = attributes.getFloat(R.styleable.AspectRatioView_ratio, -1f)
            aspectMode = attributes.getInt(R.styleable.AspectRatioView_mode, -1)
            attributes.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // -1 marks an unset attribute in both fields, so if either one is missing the resize is
        // skipped.
        if (aspectRatio != -1f && aspectMode != -1) {
            val measuredHeight = measuredHeight
            val measuredWidth = measuredWidth
            if (aspectMode == WIDTH && measuredHeight != 0) {
                // Mode WIDTH derives the width: a measured height of 200 with ratio 1.5 gives
                // width 300. A zero height leaves the measure unchanged.
                setMeasuredDimension((measuredHeight * aspectRatio).toInt(), measuredHeight)
            } else if (aspectMode == HEIGHT && measuredWidth != 0) {
                setMeasuredDimension(measuredWidth, (measuredWidth * aspectRatio).toInt())
            }
        }
    }
}
