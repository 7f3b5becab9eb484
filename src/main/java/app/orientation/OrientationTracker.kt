package app.orientation

import android.content.res.Configuration
import androidx.lifecycle.r0_2

open class OrientationTracker : r0_2() {
    var lastOrientation: Int? = null

    /**
     * Starts out true for any configuration, since lastOrientation is null until updateOrientation
     * is first called.
     */
    fun hasOrientationChanged(config: Configuration): Boolean =
        config.orientation != lastOrientation

    fun updateOrientation(config: Configuration) {
        lastOrientation = config.orientation
    }
}
