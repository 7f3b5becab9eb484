/*
 * Draws one activity-feed card in Jetpack Compose. FeedItem hands off to FeedContainer, which
 * wraps everything in a rounded Card with a clickable Column. Inside it, ContentContainer and
 * ArticleContainer choose the media area from the card model's runtime type, and a top-end label
 * is laid over that media. Cards that are not welcome videos also get an information block and an
 * action bar. Every user action goes to the FeedItemActions handler with the list position.
 * Carousel swipes write into the model's mutable position, which later open calls send as a
 * sub-position.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.AppConstants.ShareSource.OVERFLOW_MENU
import com.weldatra.advodroid.util.borderlessClickable
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import feedcards.ArticleCardDataModel
import feedcards.EmptyCardDataModel
import feed2.FeedItemCard
import feed2.LinkCardDataModel
import feed2.PhotoFeedBindings
import feed2.WelcomeVideoCardDataModel
import feed2.BaseCardDataModel

@Composable
fun FeedContainer(
    baseCardModel: BaseCardDataModel,
    clickHandler: FeedItemActions,
    position: Int
) {
    val feed = baseCardModel.feed
    // The video flag comes from the feed's type string, compared without regard to case. It is
    // separate from the WelcomeVideoCardDataModel check in ContentContainer. The flag sets the top
    // padding and hides the information and action section.
    val isVideo = "welcome_video".equals(feed.type, ignoreCase = true)
    val context = LocalContext.current

    // Only a welcome video at the top of the list gets extra top space. For example, a video at
    // position 0 uses medium_upper_over_padding, while the same video at position 3 uses
    // zero_padding.
    val paddingTop = when {
        position == 0 && isVideo -> getDimen(R.dimen.medium_upper_over_padding)
        else -> getDimen(R.dimen.zero_padding)
    }
    val containerShape = RoundedCornerShape(getDimen(R.dimen.half_padding))

    // The Card shape and the shadow use the same half_padding corner radius, so the clipped shadow
    // follows the card's rounded outline.
    Card(
        shape = containerShape,
        modifier = Modifier
            .padding(horizontal = getDimen(R.dimen.standard_padding))
            .padding(top = paddingTop)
            .shadow(
                0.25.dp,
                RoundedCornerShape(getDimen(R.dimen.half_padding)),
                clip = true
            )
    ) {
        Column(
            modifier = Modifier
                .borderlessClickable {
                    // Sends both the list position and the model's sub-position, so a card that
                    // was swiped in a carousel opens at the image it currently shows.
                    clickHandler.openFeedItem(feed, position, baseCardModel.position)
                }
        ) {

            // Box stacks its children in order, so the label declared after ContentContainer is
            // drawn on top of the media.
            Box(modifier = Modifier.fillMaxSize()) {
                ContentContainer(baseCardModel, clickHandler, position)

                val labelText: String?
                val labelIcon: Int?
                if (feed.attributes.isPinned && feed.attributes.pinnedChannels.contains(baseCardModel.channelId)) {
                    labelIcon = R.drawable.outline_push_pin
                    labelText = stringResource(id = R.string.pinned)
                } else {
                    labelIcon = null
                    labelText = findLabelButtonText(feed)
                }

                // findLabelButtonText returns an empty string when there is no label, and this
                // check skips the label in that case. Both branches above assign a non-null
                // string, so the following !! does not throw here.
                if (labelText.isNullOrBlank().not()) {
                    // Note cards (FeedItemCard) get a larger top inset and a half_padding end
                    // inset. Every other card gets half_padding on top and no end inset.
                    val labelPaddingTop = when (baseCardModel) {
                        is FeedItemCard -> getDimen(R.dimen.standard_padding)
                        else -> getDimen(R.dimen.half_padding)
                    }
                    val labelPaddingEnd = when (baseCardModel) {
                        is FeedItemCard -> getDimen(R.dimen.half_padding)
                        else -> 0.dp
                    }
                    FeedLabel(
                        label = labelText!!,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = labelPaddingTop)
                            .padding(end = labelPaddingEnd),
                        iconResId = labelIcon
                    )
                }
            }
            // Welcome-video cards stop after the media and label, with no information block and no
            // action bar.
            if (isVideo.not()) {
                Column(
                    modifier = Modifier
                        .padding(getDimen(R.dimen.standard_padding))
                ) {
                    FeedInformation(
                        feed = feed,
                        showViews = true,
                        clickHandler = clickHandler,
                        position = position,
                        subPosition = baseCardModel.position
                    )
                    // The publication state text is passed only for unpublished feeds, so
                    // published posts show none. The overflow action reports OVERFLOW_MENU as its
                    // source and sends the position as a string.
                    feedActionBottomBar(
                        commentable = feed.commentable,
                        canShare = feed.canShare,
                        commentCount = feed.commentCount,
                        likeCount = feed.reactionCounts?.likes,
                        isLiked = feed.attributes.isLiked,
                        isBookmarked = feed.attributes.isBookmarked,
                        isShared = feed.isSharedToSocialNetworks(),
                        publicationStateString = if (!feed.isPublished())
                            feed.attributes.publicationStateString
                        else
                            null,
                        publicationState = feed.attributes.publicationState,
                        onLikeClicked = { clickHandler.toggleLike(it, feed, position) },
                        onCommentClick = {
                            clickHandler.openComments(
                                context,
                                feed,
                                position
                            )
                        },
                        onBookmarkClicked = {
                            clickHandler.toggleBookmark(
                                feed,
                                position
                            )
                        },
                        onShareClicked = {
                            clickHandler.share(
                                feed,
                                context,
                                position
                            )
                        },
                        onMoreOptionsClicked = {
                            clickHandler.launchShareDrawer(
                                feed,
                                OVERFLOW_MENU,
                                context,
                                position.toString()
                            )
                        },
                        onLikeCountClicked = {
                            clickHandler.showLikes(feed, context)
                        },
                        modifier = Modifier
                            .background(Color.White)
                            .padding(top = getDimen(R.dimen.standard_padding))
                    )
                }
            }
        }
    }
}

@Composable
fun ContentContainer(
    item: BaseCardDataModel,
    clickHandler: FeedItemActions,
    position: Int
) {
    val feed = item.feed
    // The welcome-video click calls the two-argument openFeedItem with no sub-position, while
    // article cards also pass item.position. Empty cards and unmatched types draw no media,
    // leaving only the label and the sections below.
    when (item) {
        is WelcomeVideoCardDataModel -> WelcomeVideoContainer(item) {
            clickHandler.openFeedItem(
                feed,
                position
            )
        }
        is ArticleCardDataModel -> ArticleContainer(
            item,
            clickHandler
        ) { clickHandler.openFeedItem(feed, position, item.position) }
        // Cards of this type have no content area
        is EmptyCardDataModel -> {}
        else -> {}
    }
}

@Composable
fun ArticleContainer(
    item: BaseCardDataModel,
    clickHandler: FeedItemActions,
    onCardClicked: () -> Unit,
) {
    // The when branches are tested in order, so a model that matches more than one type takes the
    // first branch it matches. LinkCardDataModel is drawn as a 1.77 aspect-ratio video, and its
    // video opens inside the card when the publication state is "archived".
    when (item) {
        is FeedItemCard -> {
            // The integer border colour goes straight to Color(Int), which reads it as a packed
            // ARGB value.
            val color = Color(item.feed.attributes.intBorderColor)
            NoteContainer(
                color = color,
                text = item.feed.attributes.sourceImageAlt,
                onCardClicked = { onCardClicked() }
            )
        }
        is LinkCardDataModel -> VideoContainer(
            videoImageUrl = item.feed.attributes.video.url,
            videoDuration = item.videoLinkId,
            feedId = item.feed.id,
            contentLabel = item.feed.attributes.sourceImageAlt,
            videoSource = item.feed.attributes.video.source_type,
            coverImage = item.feed?.previewImage,
            isVideoOpenedInCard = "archived" == item.feed?.attributes?.publicationState,
            actionBarClickHandler = clickHandler,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .aspectRatio(1.77f)
        ) { onCardClicked() }
        is PhotoFeedBindings -> {
            // Preview image URLs come first. Only when they are null does the code use the
            // background images, and entries whose url is null are dropped. For example, three
            // background images with one null url give a list of two.
            val images = item.feed.attributes.feedPreviewImageUrls
                ?: item.feed.attributes.backgroundImageUrls?.mapNotNull { it.url }
            when {
                // With no image list at all, nothing is drawn and the card keeps only its label
                // and lower sections.
                images == null -> {}
                // Exactly one URL shows a static image. Longer lists go to the carousel.
                images.size == 1 -> {
                    ImageContainer(
                        url = images[0],
                        title = item.feed.attributes.sourceImageAlt,
                        onCardClicked = { onCardClicked() }
                    )
                }
                else -> {
                    // Each page change is stored in item.position, which onCardClicked later
                    // passes to openFeedItem as the sub-position. This ties the opened view to the
                    // image currently showing.
                    HorizontalCarouselImageContainer(
                        imageUrls = images,
                        title = item.feed.attributes.sourceImageAlt,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.77f),
                        onImageChanged = { item.position = it },
                        onCardClicked = { onCardClicked() }
                    )
                }
            }
        }
        else -> {
            // Any other model shows its preview image. When the feed has no preview, an empty URL
            // is passed instead.
            ImageContainer(
                url = item.feed?.previewImage ?: "",
                title = item.feed.attributes.sourceImageAlt,
                onCardClicked = { onCardClicked() }
            )
        }
    }
}

@Composable
fun FeedItem(baseCardModel: BaseCardDataModel, clickHandler: FeedItemActions, position: Int) {
    // Public entry point. It only forwards its arguments by name to FeedContainer.
    FeedContainer(baseCardModel = baseCardModel,  clickHandler = clickHandler, position = position)
}

/**
 * Returns the text of the first button whose type is exactly "label", but only for a published
 * feed that has buttons. In every other case it returns an empty string, which FeedContainer
 * treats as no label.
 */
private fun findLabelButtonText(feed: Feed): String {
    if (feed.isPublished() && !feed.attributes.buttons.isNullOrEmpty()) {
        // The loop returns on the first match, so with buttons of types ["share", "label",
        // "label"] only the second button's text is used.
        for (model in feed.attributes.buttons) {
            if ("label" == model.type) {
                return model.buttonText
            }
        }
    }
    return ""
}
