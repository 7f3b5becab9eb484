package app.feeds

import androidx.compose.runtime.Composable
import com.weldatra.advodroid.activityfeed.ui.AnimatedShimmer

/**
 * Compose content that shows the animated shimmer.
 */
object FeedComposables {
    /**
     * Held as a lambda value so callers can pass the shimmer content around without declaring
     * their own composable.
     */
    val feedsComposable = @Composable {
        AnimatedShimmer()
    }
}
