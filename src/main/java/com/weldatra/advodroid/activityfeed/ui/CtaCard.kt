/*
 * Renders a feed card that promotes one channel or topic from a ChannelCardModel, under a header
 * that links to the full discover list. The model's isTopic() flag picks the header wording, and
 * the model supplies the image, title, subscriber count and follow-button text. Clicks on the
 * header action, the card body and the follow button are each forwarded to the optional
 * FeedCardClickHandler. The subscriber count is held in Compose state that the follow button
 * shares with the count label.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weldatra.advodroid.util.borderlessClickable
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import app.feed.click.FeedCardClickHandler
import feed2.ChannelCardModel

/**
 * Every click path uses a safe call on clickHandler, so passing null gives a card that draws
 * normally but ignores all taps.
 */
@Composable
fun CtaCard(
    channelCardModel: ChannelCardModel,
    clickHandler: FeedCardClickHandler?
) {
    // The context is read once during composition because LocalContext.current cannot be read
    // inside the click lambdas below, which run outside composition.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // The discover link passes the model's title and id, so the opened list is tied to this
        // channel or topic.
        CarouselCardHeader(
            title = if (channelCardModel.isTopic()) stringResource(id = R.string.recommended_topic) else stringResource(id = R.string.recommended_channel),
            actionText = if (channelCardModel.isTopic()) stringResource(id = R.string.all_topics) else stringResource(id = R.string.all_channels),
            onAllButtonClick = {
                clickHandler?.openDiscover(
                    context,
                    channelCardModel.getTitle(),
                    channelCardModel.getId()
                )
            }
        )

        // The card height reuses the same dimension as the image's side, so the square image fills
        // the card's full height.
        Card(
            modifier = Modifier
                .padding(horizontal = getDimen(R.dimen.standard_padding))
                .fillMaxWidth()
                .height(getDimen(R.dimen.promoted_channel_list_item_width)),
            shape = RoundedCornerShape(getDimen(R.dimen.half_padding)),
            elevation = 0.dp
        ) {
            // Taps anywhere on the card body except the follow button open the channel.
            Row(
                modifier = Modifier.borderlessClickable {
                    clickHandler?.openChannel(context, channelCardModel)
                }
            ) {
                // If loading the URL fails, the image falls back to a flat fill of the model's
                // background colour.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(channelCardModel.channel.getBackgroundImageUrl())
                        .placeholder(R.color.article_card_overlay)
                        .error(ColorDrawable(channelCardModel.getBackgroundColor()))
                        .build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(
                        getDimen(R.dimen.promoted_channel_list_item_width),
                        getDimen(R.dimen.promoted_channel_list_item_width)
                    ),
                    placeholder = CardImagePlaceholder.painter
                )

                Column(
                    modifier = Modifier.padding(
                        vertical = getDimen(R.dimen.standard_padding),
                        horizontal = getDimen(R.dimen.standard_padding)
                    )
                ) {
                    // The fixed 44dp height with a two-line limit keeps the count row and button
                    // at the same position whether the title is one line or ellipsised after two.
                    Text(
                        text = channelCardModel.getTitleText(),
                        fontSize = MaterialTheme.typography.body2.fontSize,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(id = R.color.grey_90),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = Modifier.height(44.dp)
                    )

                    // Shared with the follow button, which updates the shown count
                    val subscriberCount = remember { mutableStateOf(channelCardModel.getSubscriberCount()) }

                    // The spacing above and below this row separates the title from the follow
                    // button.
                    Row(
                        modifier = Modifier.padding(
                            bottom = getDimen(R.dimen.half_padding),
                            top = getDimen(R.dimen.medium_padding)
                        )
                    ) {
                        // The icon tint resolves the same grey_60 colour as the count text,
                        // through ContextCompat instead of colorResource.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_outline_group),
                            contentDescription = null,
                            modifier = Modifier
                                .size(getDimen(R.dimen.caption_icon_size))
                                .align(Alignment.CenterVertically),
                            tint = Color(ContextCompat.getColor(context, R.color.grey_60))
                        )
                        // The count is shown as a plain number with no grouping or abbreviation,
                        // so 1500 displays as "1500".
                        Text(
                            text = subscriberCount.value.toString(),
                            fontSize = MaterialTheme.typography.caption.fontSize,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(id = R.color.grey_60),
                            modifier = Modifier.align(Alignment.CenterVertically)
                        )
                    }

                    // The button receives the shared subscriberCount state rather than a plain
                    // value, so it can write a new count that recomposes the label above. remember
                    // has no key here, so the state takes its value from the model only on first
                    // composition.
                    FollowButton(
                        Modifier
                            .fillMaxWidth()
                            .height(getDimen(R.dimen.feed_card_button_height)),
                        subscriberCount,
                        channelCardModel.followButtonText,
                        channelCardModel.isTopic()
                    ) {
                        // The handler receives only the model, with no view.
                        clickHandler?.onFollowClickNoView(channelCardModel)
                    }
                }
            }
        }
    }
}
