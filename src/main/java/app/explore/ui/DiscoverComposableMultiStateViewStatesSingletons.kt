/*
 * Keeps one grid-item lambda that draws a shimmer placeholder cell; its Int item index is not
 * used.
 */
package app.explore.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.weldatra.advodroid.activityfeed.ui.brushForShimmer

object DiscoverComposableMultiStateViewStatesSingletons {
    val lambda1: @Composable LazyGridItemScope.(Int) -> Unit = {
        DiscoverShimmerGridItem(
            brush = brushForShimmer(),
        )
    }
}
