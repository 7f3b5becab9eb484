/*
 * Draws the loading placeholder for a likes list: a white, full-width box holding a lazy column of
 * identical skeleton rows. LikesShimmerGridItem builds each row, with a circular block at the
 * start and two thin bars to its right, one stacked under the other. Every shape is filled with
 * the one brush passed in, so the caller decides the placeholder colour.
 */
package app.explore.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

@Composable
fun LikesMultiStateLoadingStates() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // spacedBy puts the mini_padding gap only between rows, not before the first row or after
        // the last.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(getDimen(R.dimen.mini_padding)),
            content = {
                // Eight placeholder rows while likes are loading
                items(8) {
                    // A SolidColor brush paints every placeholder in one flat light grey.
                    LikesShimmerGridItem(SolidColor(Color.LightGray))
                }
            },
        )
    }
}

@Composable
fun LikesShimmerGridItem(brush: Brush){
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(getDimen(R.dimen.standard_padding)),
    ) {
        // These three references let each box be positioned relative to the parent and to the
        // others.
        val (profile, pageDivider, lastPageItem) = createRefs()
        Box(
            modifier = Modifier
                .size(getDimen(R.dimen.profile_width_like))
                .clip(CircleShape)
                .background(brush)
                .constrainAs(profile) {
                    // Linking both top and bottom to the parent centres the circle vertically
                    // within the row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        )

        Box(
            modifier = Modifier
                .height(16.dp)
                .clip(RectangleShape)
                .background(brush)
                .constrainAs(pageDivider) {
                    // The bar starts 16dp past the circle and ends at the parent's end, and
                    // fillToConstraints stretches it across exactly that span.
                    start.linkTo(profile.end, margin = 16.dp)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }
        )

        Box(
            modifier = Modifier
                .height(16.dp)
                .width(0.dp)
                .clip(RectangleShape)
                .background(brush)
                .constrainAs(lastPageItem) {
                    start.linkTo(profile.end, margin = 16.dp)
                    // Anchoring to pageDivider's bottom stacks this bar 4dp below the first one,
                    // with the same horizontal span.
                    top.linkTo(pageDivider.bottom, margin = 4.dp)
                    end.linkTo(parent.end)
                    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                }
        )
    }
}
