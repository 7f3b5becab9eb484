/*
 * Composables that draw the discover screen's guest, loading and placeholder-tile states. The
 * guest state passes its arguments to ComposableInfoWithActionModeView. The loading state draws a
 * white box that holds a two-column lazy grid. The tile is a square surface filled with a brush
 * chosen by the caller. Each top-level view sets a test tag so UI tests can find it.
 */
package app.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

/**
 * Every parameter is optional. Null values pass straight through, and action defaults to a no-op,
 * so a tap does nothing unless a handler is given.
 */
@Composable
fun DiscoverGuestState(
    imageId: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    actionButtonText: String? = null,
    action: () -> Unit = {}
) {
    ComposableInfoWithActionModeView(
        imageRes = imageId,
        title = title,
        subtitle = subtitle,
        actionText = actionButtonText,
        onClick = action,
        modifier = Modifier.testTag("guest_view")
    )
}

@Composable
fun DiscoverLoadingState() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .testTag("loading_view"),
        contentAlignment = Alignment.Center
    ) {
        // One dimension value sets the outer content padding and both the row and column gaps, so
        // the margins and the spacing between cells stay equal.
        val padding = getDimen(R.dimen.explore_channels_first_decoration)
        // GridCells.Fixed(2) always splits the width into two equal columns, whatever the screen
        // width.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(padding),
            verticalArrangement = Arrangement.spacedBy(padding),
            horizontalArrangement = Arrangement.spacedBy(padding),
            content = {
                items(8) {
                }
            }
        )
    }
}

@Composable
fun DiscoverShimmerGridItem(brush: Brush) {
    // Zero elevation keeps the tile flat. The corner radius reuses the micro_padding value, so the
    // rounding matches the spacing around the tile.
    Surface(
        modifier = Modifier.padding(
            horizontal = getDimen(R.dimen.micro_padding),
            vertical = getDimen(R.dimen.micro_padding)
        ),
        shape = RoundedCornerShape(getDimen(R.dimen.micro_padding)), elevation = 0.dp
    ) {
        // aspectRatio(1f) sets the height equal to the width from fillMaxWidth, which keeps every
        // tile square; the supplied brush paints the whole square.
        Spacer(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(brush)
        )
    }
}
