package launch

import android.app.Activity
import app.analytics.Analytics

/**
 * Reports the app's launch once per process, with the screen it was launched into.
 */
class LaunchTracker {
    companion object {
        @Volatile
        private var launched = false

        fun onLaunch(activity: Activity) {
            if (launched) return
            launched = true
            Analytics.send("ADV:App:launch", linkedMapOf("screen" to activity.javaClass.simpleName))
        }
    }
}
