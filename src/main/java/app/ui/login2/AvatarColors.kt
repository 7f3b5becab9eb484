package app.ui.login2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Random

/**
 * Colour helpers of avatars, cards and tabs: parsing server colours, picking a random avatar
 * colour, fading and telling dark colours from light ones.
 */
object AvatarColors {

    private val PALETTE = intArrayOf(
        0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(), 0xFF8E24AA.toInt(),
        0xFFFB8C00.toInt(), 0xFF00897B.toInt(), 0xFF3949AB.toInt(), 0xFF6D4C41.toInt()
    )

    /** One of the avatar palette's colours, picked with the given random source. */
    @JvmStatic
    fun randomColor(random: Random, context: Context): Int = PALETTE[random.nextInt(PALETTE.size)]

    /** Whether white text reads better than black on this colour. */
    @JvmStatic
    fun isDark(color: Int): Boolean {
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance < 0.5
    }

    /** The colour a "#RRGGBB" (or "RRGGBB") string names, or the fallback colour resource. */
    @JvmStatic
    fun resolveColor(color: String?, fallbackRes: Int, context: Context): Int {
        if (!color.isNullOrBlank()) {
            try {
                return Color.parseColor(if (color.startsWith("#")) color else "#$color")
            } catch (e: IllegalArgumentException) {
                // not a colour: use the fallback
            }
        }
        return ContextCompat.getColor(context, fallbackRes)
    }

    /** The colour with its alpha set to the fraction (0 transparent, 1 opaque). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb(Math.round(255 * alpha.coerceIn(0f, 1f)), Color.red(color), Color.green(color), Color.blue(color))

    /** The colour with its own alpha scaled by the fraction. */
    @JvmStatic
    fun fadeColor(color: Int, fraction: Float): Int =
        withAlpha(color, Color.alpha(color) / 255f * fraction)

    /** A checkbox's tint: the first colour while checked, the second otherwise. */
    @JvmStatic
    fun createCheckedTintList(checked: Int, unchecked: Int): ColorStateList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(checked, unchecked))

    /** Selected, pressed and default colours of a tab icon or ripple. */
    @JvmStatic
    fun createColorStateList(selected: Int, pressed: Int, normal: Int): ColorStateList =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            intArrayOf(selected, pressed, normal)
        )

    /** The colour as a translucent shade of the given strength (0 to 1), e.g. a light tint behind text. */
    @JvmStatic
    fun shadeColor(color: Int, strength: Float): Int = withAlpha(color, strength)
}
