/*
 * Keeps one lazy-list item lambda that draws a likes shimmer placeholder; the Int item index is
 * not used.
 */
package app.explore.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.weldatra.advodroid.activityfeed.ui.brushForShimmer

object LikesMultiStateViewStatesSingletons {
    val lambda1: @Composable LazyItemScope.(Int) -> Unit = {
        LikesShimmerGridItem(
            brush = brushForShimmer(),
        )
    }
}
