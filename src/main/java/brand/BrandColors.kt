package brand

import android.content.Context
import theme.ThemeUtil

/**
 * The brand's colour, as packed ARGB: the primary colour of the context's theme.
 */
fun getBrandColor(context: Context): Int = ThemeUtil.getPrimaryColor(context)
