/*
 * Keeps the last seen orientation in a ViewModel, which survives configuration changes. It starts
 * null, so the first hasOrientationChanged check returns true.
 */
package app.orientation

import android.content.res.Configuration
import androidx.lifecycle.ViewModel

open class OrientationTracker : ViewModel() {
    var lastOrientation: Int? = null

    fun hasOrientationChanged(config: Configuration): Boolean =
        config.orientation != lastOrientation

    fun updateOrientation(config: Configuration) {
        lastOrientation = config.orientation
    }
}
