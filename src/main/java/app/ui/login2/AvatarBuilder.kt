/*
 * Builds avatar drawables in three steps. The shared instance hands out Builders, and a Builder
 * fixes shape and text scale into a Generator. Each generate call then yields a drawable that
 * paints its own disc or square and centred initials, with the text colour taken from
 * AvatarColors.isDark on the fill.
 */
package app.ui.login2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Draws initials avatars: the initials in white (black on light colours) on a disc of the
 * avatar's colour. Configure with newBuilder(), then generate one drawable per avatar.
 */
class AvatarBuilder private constructor() {

    companion object {
        @JvmField
        val shared = AvatarBuilder()
    }

    /**
     * Each call returns a fresh Builder, square with divisor 2, so settings never carry over
     * between callers.
     */
    fun newBuilder(): Builder = Builder()

    class Builder internal constructor() {
        private var round = false
        private var textSizeDivisor = 2

        /** Round avatars (the app's style); without it they are square. */
        fun withStyle(): Builder {
            round = true
            return this
        }

        /** The initials' height is the avatar's size divided by this. */
        fun textSize(divisor: Int): Builder {
            // Zero or negative divisors become 1, so the text size never exceeds the avatar size;
            // e.g. size 96 with divisor 3 gives 32px text.
            textSizeDivisor = divisor.coerceAtLeast(1)
            return this
        }

        fun build(): Generator = Generator(round, textSizeDivisor)
    }

    class Generator internal constructor(private val round: Boolean, private val textSizeDivisor: Int) {

        /**
         * Initials are trimmed and uppercased, so " ab " draws as "AB"; null draws an empty
         * string, leaving just the fill.
         */
        fun generate(initials: String?, color: Int, size: Int): Drawable =
            InitialsDrawable(initials?.trim()?.uppercase() ?: "", color, size, round, textSizeDivisor)
    }

    private class InitialsDrawable(
        private val text: String,
        color: Int,
        private val size: Int,
        private val round: Boolean,
        textSizeDivisor: Int
    ) : Drawable() {

        private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // E.g. 0xFF1E88E5 has luminance (0.299·30 + 0.587·136 + 0.114·229) / 255 ≈ 0.45, below
            // 0.5, so its initials are white.
            this.color = if (AvatarColors.isDark(color)) android.graphics.Color.WHITE else android.graphics.Color.BLACK
            textAlign = Paint.Align.CENTER
            textSize = size.toFloat() / textSizeDivisor
        }

        override fun draw(canvas: Canvas) {
            val r: Rect = bounds
            if (round) {
                // The radius is half the shorter side, so non-square bounds still get a centred
                // circle.
                canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), minOf(r.width(), r.height()) / 2f, background)
            } else {
                canvas.drawRect(r, background)
            }
            // ascent is negative, so this moves the baseline below the centre by half the glyph
            // height; ascent −40 and descent 10 put it 15px below.
            val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(text, r.exactCenterX(), y, textPaint)
        }

        override fun getIntrinsicWidth(): Int = size

        override fun getIntrinsicHeight(): Int = size

        override fun setAlpha(alpha: Int) {
            background.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            background.colorFilter = colorFilter
            textPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
