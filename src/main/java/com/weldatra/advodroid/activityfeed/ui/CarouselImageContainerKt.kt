/*
 * Builds an image carousel card: a horizontal pager shows one image per URL, with a dot indicator
 * and a "current/total" counter drawn over it. The pager, dots and counter all read the same
 * remembered pager state, so they stay in step as the user swipes. The current page goes back to
 * the caller through a callback, and only the first page carries the title. All sizes come from
 * dimension resources through getDimen.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

/**
 * Draws count dots in a black rounded pill, with the dot whose index equals selectedIndex in white
 * and the rest in gray; if selectedIndex matches no index, every dot is gray.
 */
@Composable
fun DotsIndicator(count: Int, selectedIndex: Int, modifier: Modifier = Modifier) {
    Surface(modifier = modifier.padding(bottom = getDimen(R.dimen.half_padding)), shape = RoundedCornerShape(getDimen(R.dimen.x2_5_padding)), color = colorResource(R.color.black)) {
        LazyRow(
            modifier = Modifier
                .padding(
                    horizontal = getDimen(R.dimen.half_padding),
                    vertical = getDimen(R.dimen.mini_padding)
                )
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The lambda parameter is the dot index, running from 0 to count - 1.
            items(count) {
                when (it) {
                    selectedIndex -> {
                        Box(
                            modifier = Modifier
                                .size(getDimen(R.dimen.half_padding))
                                .clip(CircleShape)
                                .background(Color.White)
                        )
                    }
                    else -> {
                        Box(
                            modifier = Modifier
                                .size(getDimen(R.dimen.half_padding))
                                .clip(CircleShape)
                                .background(Color.Gray)
                        )
                    }
                }
                // Spacers go only between dots, so three dots get two spacers and nothing follows
                // the last dot.
                if (it != count - 1) {
                    Spacer(modifier = Modifier.padding(horizontal = getDimen(R.dimen.micro_padding)))
                }
            }
        }
    }
}

/**
 * Stacks the pager and both overlays in one Box, so the indicator and counter draw on top of the
 * images; the image list must not change size without the pager count changing with it, since
 * pages index into it directly.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalCarouselImageContainer(
    imageUrls: List<String>,
    title: String?,
    modifier: Modifier = Modifier,
    onImageChanged: (Int) -> Unit,
    onCardClicked: () -> Unit
) {
    // Starts on the first image; this one state drives the pager, the dots and the counter.
    val pagerState = rememberPagerState(initialPage = 0)
    Box{
        HorizontalPager(
            count = imageUrls.size,
            modifier = modifier,
            state = pagerState
        ) { page ->
            onImageChanged(pagerState.currentPage)
            // The callback above gets pagerState.currentPage rather than page, and it runs each
            // time any page's content is composed, so the same index may be reported more than
            // once.
            ImageContainer(url = imageUrls[page], title = if (page == 0) title else null, onCardClicked = { onCardClicked() })
        }

        // The selected dot follows currentPage, which is zero-based like the dot indices.
        DotsIndicator(
            modifier = Modifier.align(Alignment.BottomCenter),
            count = imageUrls.size,
            selectedIndex = pagerState.currentPage
        )

        // Shown one-based: on the first page of five URLs, currentPage 0 displays "1/5".
        ImageCounter(
            modifier = Modifier.align(Alignment.TopEnd),
            current = pagerState.currentPage + 1,
            total = imageUrls.size
        )
    }
}

/**
 * Displays an icon and the text "current/total" on a half-transparent black box, printing both
 * values exactly as given without checking their range.
 */
@Composable
fun ImageCounter(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.padding(
            end = getDimen(R.dimen.half_padding),
            bottom = getDimen(R.dimen.half_padding)
        ),
        color = Color.Black.copy(alpha = 0.5f),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = getDimen(R.dimen.half_padding),
                vertical = getDimen(R.dimen.mini_padding)
            ),
            horizontalArrangement = Arrangement.spacedBy(getDimen(R.dimen.mini_padding)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_gallery_image),
                contentDescription = null,
                modifier = Modifier.size(getDimen(R.dimen.small_icon_20)),
                tint = Color.White
            )
            Text(
                text = "$current/$total",
                color = Color.White,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
