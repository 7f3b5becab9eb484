package support

import android.app.Activity
import android.graphics.drawable.Drawable

/**
 * Screen-wide helpers.
 */
object AppUtil {

    /** Draws the drawable behind the whole window (under the status and navigation bars too). */
    @JvmStatic
    fun setWindowBackground(activity: Activity, drawable: Drawable?) {
        activity.window?.setBackgroundDrawable(drawable)
    }
}
