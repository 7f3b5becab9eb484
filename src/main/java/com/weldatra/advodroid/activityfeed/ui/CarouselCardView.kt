/*
 * Draws a feed card as a header above a horizontally scrolling row of followable topic or channel
 * items. CarouselCardView picks the header strings from card.isTopics and hands card.items to
 * CarouselContent. CarouselContent lays the items out in a LazyRow and builds one CarouselItem for
 * each. Every click goes through the nullable FeedCardClickHandler: the header subtitle calls
 * openDiscover, an item body calls openChannel, and its follow button calls onFollowClickNoView.
 * Each item keeps a remembered subscriber-count state that it shares with FollowButton.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.feed.click.FeedCardClickHandler
import binding.FollowButtonHelper
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weldatra.advodroid.util.addEmptyLines
import com.weldatra.advodroid.util.borderlessClickable
import com.weldatra.advodroid.util.getDimen
import feed2.CardDataModel
import modifier.clickableWithIndication
import com.weldatra.dig.android.googleplay.R

/**
 * The title is always drawn, but only the subtitle row is clickable. When subtitle is null there
 * is no click target at all. When onClick is null the row still shows a ripple, but a tap does
 * nothing.
 */
@Composable
fun CarouselCardHeader(cardTitle: String, subtitle: String?, onClick: (() -> Unit)?) {
    Row(
        horizontalArrangement = Arrangement.d(),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = getDimen(R.dimen.standard_padding),
                vertical = getDimen(R.dimen.standard_padding)
            )
    ) {
        // The colour is read from the resource through the current Context on every composition,
        // so it follows the active theme's resource values.
        Text(
            text = cardTitle,
            color = Color(
                ContextCompat.getColor(
                    LocalContext.current,
                    R.color.grey_90
                )
            ),
            fontWeight = b3.a0_2.b.f(),
            fontSize = MaterialTheme.typography.f().fontSize
        )
        subtitle?.let {
            // Because this row fills whatever width the title leaves, the whole rest of the header
            // acts as the tap area, not just the text.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clickableWithIndication(
                        indication = rememberRipple(bounded = true),
                        onClick = { onClick?.invoke() }
                    )
                    .fillMaxWidth(1f)
                    .padding(start = getDimen(R.dimen.half_padding))
            ) {
                // Weight 1f together with a single line limit lets a long subtitle shrink and
                // overflow, so the arrow icon after it stays visible.
                Text(
                    text = it,
                    color = Color(
                        ContextCompat.getColor(
                            LocalContext.current,
                            R.color.grey_90
                        )
                    ),
                    modifier = Modifier.weight(1f),
                    textAlign = h3.j_2.b.b(),
                    overflow = h3.t_2.a.b(),
                    maxLines = 1,
                    style = MaterialTheme.typography.d()
                )
                // The null content description marks the arrow as decorative, since the click
                // belongs to the surrounding row.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = Color(
                        ContextCompat.getColor(
                            LocalContext.current,
                            R.color.grey_90
                        )
                    ),
                    modifier = Modifier.size(
                        getDimen(R.dimen.assistant_resource_icon_size_collapsed)
                    )
                )
            }
        }
    }
}

/**
 * isTopics chooses both header strings: true gives recommended_topics with all_topics, and false
 * gives recommended_channels with all_channels. The subtitle is therefore never null here, so the
 * header is always tappable.
 */
@Composable
fun CarouselCardView(card: CardDataModel, handler: FeedCardClickHandler?) {
    val context = LocalContext.current
    val headerTitle = if (card.isTopics) {
        stringResource(R.string.recommended_topics)
    } else {
        stringResource(R.string.recommended_channels)
    }
    val headerSubtitle = if (card.isTopics) {
        stringResource(R.string.all_topics)
    } else {
        stringResource(R.string.all_channels)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The trailing lambda becomes the header's onClick. If handler is null, a tap does
        // nothing.
        CarouselCardHeader(headerTitle, headerSubtitle) {
            handler?.openDiscover(context, card.discoverTitle, card.discoverUrl)
        }
        // card.items may be null, and in that case CarouselContent draws nothing below the header.
        CarouselContent(card.items, card.isTopics, handler)
    }
}

/**
 * A null list draws nothing, while an empty list still draws an empty LazyRow with its padding.
 * Each item's callbacks capture that item, so taps report the exact FollowButtonHelper that was
 * shown.
 */
@Composable
fun CarouselContent(items: List<FollowButtonHelper>?, isTopics: Boolean, handler: FeedCardClickHandler?) {
    val context = LocalContext.current
    items?.let { cells ->
        LazyRow(
            state = rememberLazyListState(),
            contentPadding = PaddingValues(getDimen(R.dimen.medium_upper_over_padding)),
            modifier = Modifier.fillMaxWidth()
        ) {
            // The index is ignored and no key is passed, so items are identified by their position
            // in the list.
            itemsIndexed(cells) { _, item ->
                CarouselItem(
                    item = item,
                    isTopic = isTopics,
                    onClick = {
                        handler?.openChannel(context = context, data = item)
                    },
                    onFollow = {
                        handler?.onFollowClickNoView(followButtonHelper = item)
                    }
                )
            }
        }
    }
}

/**
 * Draws one item: a square image, a title of at most two lines, a subscriber count and a follow
 * button. The image, title and button all share the promoted_channel_list_item_width dimension, so
 * they line up in one column.
 */
@Composable
fun CarouselItem(
    item: FollowButtonHelper,
    isTopic: Boolean,
    onClick: (() -> Unit)?,
    onFollow: (() -> Unit)?
) {
    val context = LocalContext.current
    val cardShape = RoundedCornerShape(getDimen(R.dimen.half_padding))
    Surface(
        modifier = Modifier
            .padding(horizontal = getDimen(R.dimen.mini_padding)),
        shape = cardShape,
        elevation = 0.dp,
    ) {
        // The click is attached to the whole column, so tapping the image, title or count opens
        // the channel through onClick.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .borderlessClickable(onClick = onClick)
                .padding(bottom = getDimen(R.dimen.standard_padding))
                .fillMaxWidth()
        ) {
            // Width and height come from the same dimension, which makes the image square. The
            // request is built from item.feed.backgroundImageUrl and a ColorDrawable of
            // item.backgroundColor, and CarouselImagePlaceholder.painter is the placeholder.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .c(item.feed.backgroundImageUrl)
                    .g(R.color.article_card_overlay)
                    .e(ColorDrawable(item.backgroundColor))
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(
                    width = getDimen(R.dimen.promoted_channel_list_item_width),
                    height = getDimen(R.dimen.promoted_channel_list_item_width)
                ),
                placeholder = CarouselImagePlaceholder.painter,
                contentScale = o2.f_2.a.a()
            )
            // The title goes through addEmptyLines with 2 and is capped at two lines, matching the
            // fixed width set below.
            Text(
                text = addEmptyLines(item.titleText, 2),
                modifier = Modifier
                    .width(getDimen(R.dimen.promoted_channel_list_item_width))
                    .padding(horizontal = getDimen(R.dimen.standard_padding))
                    .padding(top = getDimen(R.dimen.standard_padding)),
                fontSize = MaterialTheme.typography.a().fontSize,
                fontWeight = b3.a0_2.b.f(),
                overflow = h3.t_2.a.b(),
                maxLines = 2,
            )
            // remember has no keys, so the state takes item.subscriberCount only the first time it
            // enters composition. A later change to item.subscriberCount for the same slot is not
            // reflected here.
            val subscriberCount = remember {
                mutableStateOf(item.subscriberCount)
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = getDimen(R.dimen.standard_padding))
                    .padding(bottom = getDimen(R.dimen.half_padding))
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_outline_group),
                    contentDescription = null,
                    modifier = Modifier.size(getDimen(R.dimen.caption_icon_size)),
                    tint = Color(
                        ContextCompat.getColor(
                            context,
                            R.color.grey_60
                        )
                    )
                )
                // The count is shown as a plain number: for example, 1500 is displayed as "1500",
                // with no formatting.
                Text(
                    text = subscriberCount.value.toString(),
                    fontSize = MaterialTheme.typography.d().fontSize,
                    fontWeight = b3.a0_2.b.e(),
                    modifier = Modifier.padding(getDimen(R.dimen.mini_padding))
                )
            }
            // The same MutableState object is passed to FollowButton, so any value it writes there
            // recomposes the count text above. item.isFollowed and isTopic are passed along
            // unchanged, and onFollow is the closure built in CarouselContent.
            FollowButton(
                Modifier
                    .width(getDimen(R.dimen.promoted_channel_list_item_width))
                    .height(getDimen(R.dimen.feed_card_button_height))
                    .padding(
                        start = getDimen(R.dimen.standard_padding),
                        end = getDimen(R.dimen.standard_padding)
                    ),
                subscriberCount,
                item.isFollowed,
                isTopic,
                onFollow
            )
        }
    }
}
