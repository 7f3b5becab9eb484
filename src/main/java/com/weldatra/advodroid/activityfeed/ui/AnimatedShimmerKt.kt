/*
 * Draws a loading placeholder made of two card skeletons stacked at the top of a column, each
 * built from grey blocks painted with a moving gradient. AnimatedShimmer asks brushForShimmer for
 * a brush once per card and hands it to ShimmerGridItem, which paints every block of that card
 * with it, so all blocks in one card shift together. brushForShimmer holds the animation state in
 * an infinite transition, and reading its value during composition makes the caller recompose on
 * each frame with a freshly built brush.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

@Composable
fun AnimatedShimmer() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        // Each call creates its own transition and brush, so the two cards run on separate but
        // identically timed animations.
        ShimmerGridItem(brushForShimmer())
        ShimmerGridItem(brushForShimmer())
    }
}

@Composable
fun ShimmerGridItem(brush: Brush) {
    // One shape serves both the shadow clip and the card outline, so the shadow corners match the
    // card corners.
    val innerShape = RoundedCornerShape(getDimen(R.dimen.half_padding))

    // The padding comes before the shadow in the chain, so it spaces cards apart outside the thin
    // 0.25 dp shadow rather than inside it.
    Card(
        modifier = Modifier
            .padding(
                horizontal = getDimen(R.dimen.standard_padding),
                vertical = getDimen(R.dimen.half_padding),
            )
            .shadow(
                elevation = 0.25.dp,
                shape = innerShape,
                clip = true,
            ),
        shape = innerShape,
    ) {
        Column {
            // The image block's height follows its width at 1.77 to 1, e.g. a 360 dp wide card
            // gives a block about 203 dp tall, the same ratio ImageContainer uses for the real
            // image.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.77f)
                    .background(brush = brush)
            )
            Spacer(modifier = Modifier.height(getDimen(R.dimen.double_padding)))
            // Height and side padding are applied before clip and background, so the painted bar
            // keeps a fixed height and is inset from the card edges by standard_padding on each
            // side.
            Spacer(
                modifier = Modifier
                    .height(getDimen(R.dimen.standard_over_padding))
                    .padding(horizontal = getDimen(R.dimen.standard_padding))
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(getDimen(R.dimen.micro_padding)))
                    .background(brush = brush)
                    .padding(top = getDimen(R.dimen.standard_padding))
            )
            Spacer(modifier = Modifier.height(getDimen(R.dimen.medium_padding)))
            Spacer(
                modifier = Modifier
                    .height(getDimen(R.dimen.standard_over_padding))
                    .padding(horizontal = getDimen(R.dimen.standard_padding))
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(getDimen(R.dimen.micro_padding)))
                    .background(brush = brush)
            )
            Spacer(modifier = Modifier.height(getDimen(R.dimen.standard_padding)))
            // Footer row: a round dot as wide as the bar height, a gap, then a bar that takes the
            // rest of the width.
            Row(
                modifier = Modifier
                    .padding(horizontal = getDimen(R.dimen.standard_padding))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    modifier = Modifier
                        .size(getDimen(R.dimen.standard_over_padding))
                        .clip(CircleShape)
                        .background(brush = brush)
                )
                Spacer(modifier = Modifier.width(getDimen(R.dimen.half_padding)))
                // fillMaxWidth here only gets the width left after the dot and the gap, because
                // Row measures its unweighted children in order against the remaining space.
                Spacer(
                    modifier = Modifier
                        .height(getDimen(R.dimen.standard_over_padding))
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(getDimen(R.dimen.micro_padding)))
                        .background(brush = brush)
                )
            }
            Spacer(modifier = Modifier.height(getDimen(R.dimen.standard_padding)))
        }
    }

}

@Composable
fun brushForShimmer(): Brush {
    // Solid, half alpha, solid: the middle stop forms a lighter band that travels as the
    // gradient's end point moves.
    val colors = listOf(
        colorResource(R.color.grey_10),
        colorResource(R.color.grey_10).copy(alpha = 0.5f),
        colorResource(R.color.grey_10)
    )

    val transition = rememberInfiniteTransition()
    // The value eases from 0 to 1000 in 1000 ms and Reverse plays it back down, so one full sweep
    // out and back takes 2000 ms.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The gradient runs diagonally from the top-left to (v, v) in pixels; at v = 500 the lighter
    // band sits near (250, 250), so the highlight stretches down and right, then shrinks back.
    return Brush.linearGradient(
        colors = colors,
        start = Offset.Zero,
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )
}
