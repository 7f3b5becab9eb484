/*
 * Draws a thin scroll indicator for a LazyListState carousel, working entirely in pixels.
 * carouselIndicator derives the total content length and the current scroll position from the
 * first visible item's size. stateCarouselIndicator turns those values into a scrollable range.
 * drawCarouselIndicator then maps the scroll position and the viewport's share of the content onto
 * a thumb drawn over a full-length track. The bar is drawn only while a scroll is in progress, so
 * at rest the canvas keeps its space but stays blank.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

private val IndicatorWidth = 60.dp
private val IndicatorHeight = 4.dp

@Composable
private fun drawCarouselIndicator(
    index: Int,
    range: Int,
    count: Int,
    modifier: Modifier,
    scrollInProgress: Boolean,
    minScale: Float,
    maxScale: Float,
    colors: CarouselColors,
) {
    // These checks keep the thumb's share of the track strictly between 0 and 1. With the defaults
    // of 0.2 and 0.8, the thumb is never shorter than a fifth of the track or longer than four
    // fifths, so some travel always remains.
    require(0f < minScale) { "min should be > 0f." }
    require(minScale <= maxScale) { "min should be < max." }
    require(maxScale < 1f) { "max should be less than 1f." }

    // Nothing is drawn when no items were measured or the content fits the viewport. This also
    // keeps the division by range below from dividing by zero.
    if (count <= 0 || range <= 0) return
    Canvas(modifier = modifier.size(IndicatorWidth, IndicatorHeight)) {
        val isLtr = layoutDirection == LayoutDirection.Ltr
        // Orientation follows the measured canvas shape, so height and centerY refer to the cross
        // axis rather than always to y.
        val vertical = size.height > size.width
        val length = if (vertical) size.height else size.width
        val height = if (vertical) size.width else size.height
        val centerY = height / 2

        // The thumb share equals the visible fraction of the content. For example, count 1000 px
        // and range 750 px give 0.25, so a 180 px track gets a 45 px thumb and leaves 135 px of
        // travel.
        val indicatorSize = ((count - range).toFloat() / count).coerceIn(minScale, maxScale) * length
        val remainingSize = length - indicatorSize
        // At index 375 of 750 the thumb starts at 67.5 px. At index 750 it starts at 135, or at 0
        // when mirrored for right-to-left.
        val progress = index.toFloat() / range
        val start = progress * remainingSize
        // Mirror the indicator position for right-to-left layouts.
        val offset = if (isLtr) start else remainingSize - start

        if (scrollInProgress) {
            drawIndicatorSegment(
                vertical = vertical,
                center = centerY,
                strokeWidth = height,
                color = colors.trackColor(scrollInProgress),
                start = 0f,
                end = length,
            )
            drawIndicatorSegment(
                vertical = vertical,
                center = centerY,
                strokeWidth = height,
                color = colors.indicatorColor(scrollInProgress),
                start = offset,
                end = offset + indicatorSize,
            )
        }
    }
}

@Composable
internal fun stateCarouselIndicator(
    state: LazyListState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    minScale: Float = 0.2f,
    maxScale: Float = 0.8f,
    colors: CarouselColors = CarouselDefaults.colors(),
    scrolled: () -> Int,
) {
    // Scrollable distance in pixels, computed as total content length minus the viewport end
    // offset. It is zero or negative when everything fits.
    val range = pageCount - state.layoutInfo.viewportEndOffset
    drawCarouselIndicator(
        index = scrolled(),
        range = range,
        count = pageCount,
        modifier = modifier,
        scrollInProgress = state.isScrollInProgress,
        minScale = minScale,
        maxScale = maxScale,
        colors = colors,
    )
}

@Composable
fun carouselIndicator(
    state: LazyListState,
    modifier: Modifier = Modifier,
    minScale: Float = 0.2f,
    maxScale: Float = 0.8f,
    colors: CarouselColors = CarouselDefaults.colors(),
) {
    // Assumes every item has the same size as the first visible one. With no visible items, both
    // values are 0 and nothing is drawn.
    val itemSize = state.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
    val pageCount = state.layoutInfo.totalItemsCount * itemSize
    // Keyed on itemSize so a changed item size rebuilds the lambda. The scroll position itself is
    // read each time the lambda is invoked.
    val scrolled = remember(state, itemSize) {
        { state.firstVisibleItemIndex * itemSize + state.firstVisibleItemScrollOffset }
    }
    stateCarouselIndicator(
        state = state,
        pageCount = pageCount,
        modifier = modifier,
        minScale = minScale,
        maxScale = maxScale,
        colors = colors,
        scrolled = scrolled,
    )
}

/**
 * Draws one round-capped line along the main axis, swapping x and y for vertical bars. The round
 * caps extend each end by half the stroke width.
 */
private fun DrawScope.drawIndicatorSegment(
    vertical: Boolean,
    center: Float,
    strokeWidth: Float,
    color: Brush,
    start: Float,
    end: Float,
) {
    drawLine(
        brush = color,
        start = if (vertical) Offset(center, start) else Offset(start, center),
        end = if (vertical) Offset(center, end) else Offset(end, center),
        strokeWidth = strokeWidth,
        cap = StrokeCap.Round,
    )
}
