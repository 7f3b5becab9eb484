package utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour a "#RRGGBB" (or "#AARRGGBB") string names, or the given colour resource when the
 * string is missing or not a colour.
 */
fun parseColorOrDefault(color: String?, @ColorRes defaultColor: Int, context: Context): Int {
    if (!color.isNullOrBlank()) {
        try {
            return Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // falls back to the default below
        }
    }
    return ContextCompat.getColor(context, defaultColor)
}
