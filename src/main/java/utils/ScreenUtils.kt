package utils

import android.content.Context

object ScreenUtils {
    private const val PHONE_WIDTH_DP = 360f

    /** The grid's column count for this screen: [columnCount] columns per phone width, at least one. */
    @JvmStatic
    fun spanCount(context: Context, columnCount: Int): Int {
        val metrics = context.resources.displayMetrics
        val widthDp = metrics.widthPixels / metrics.density
        return maxOf(1, Math.round(widthDp * columnCount / PHONE_WIDTH_DP))
    }
}
