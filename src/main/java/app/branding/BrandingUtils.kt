package app.branding

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

/**
 * The program's branding as the screens' theme carries it.
 */
object BrandingUtils {

    /** The theme's primary colour (the brand colour); black when the theme sets none. */
    @JvmStatic
    fun getBrandColor(context: Context): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            value.data
        } else {
            Color.BLACK
        }
    }
}
