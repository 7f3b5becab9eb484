/*
 * Renders the action area under a feed item: an optional acknowledge button, an optional translate
 * link and the shared feed action bar, all driven by the view state collected from
 * AcknowledgementViewModel. AcknowledgementActionBar keeps the button's enabled flag and label in
 * remembered local state and resyncs them through a LaunchedEffect. computeLabel picks the button
 * text from the feed's content type and its acknowledgement labels. Clicks are forwarded to the
 * caller's lambdas, and only the acknowledge click also changes local state.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.api.model.feed.Attributes.Acknowledgement
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.note.AcknowledgementType
import com.weldatra.advodroid.note.AcknowledgementViewModel
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.activityfeed.ui.AcknowledgeButton
import com.weldatra.advodroid.activityfeed.ui.TranslateTextLink
import com.weldatra.advodroid.activityfeed.ui.feedActionBottomBar
import com.weldatra.dig.android.googleplay.R

@Composable
fun AcknowledgementActionBar(
    acknowledgementViewModel: AcknowledgementViewModel,
    modifier: Modifier = Modifier,
    onLikeClicked: (Boolean) -> Unit,
    translateClick: ((Feed, Context) -> Unit)? = null,
    onCommentClick: () -> Unit,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onMoreOptionsClicked: () -> Unit,
    onLikeCountClicked: () -> Unit,
    color: Color = Color.Black,
    onAcknowledgementClicked: () -> Unit
) {
    val ctx = LocalContext.current
    // Each new acknowledgementResult value recomposes the bar. When feed is null, every section
    // below falls back to hidden, false or null values.
    val viewState by acknowledgementViewModel.acknowledgementResult.collectAsState()
    val feed: Feed? = viewState.feed
    val isAcknowledged = viewState.isAcknowledged
    val acknowledgementType = viewState.acknowledgementType

    // remember runs its initializer only on first composition, so later view-state changes reach
    // enabled and label solely through the LaunchedEffect below.
    var enabled by remember {
        // Elvis binds tighter than &&, so this reads as (enableAcknowledgeButton(), or false for a
        // null feed) and not yet acknowledged.
        mutableStateOf(feed?.enableAcknowledgeButton() ?: false && !isAcknowledged)
    }
    var label by remember {
        mutableStateOf(computeLabel(feed, acknowledgementType, isAcknowledged))
    }
    // Reruns only when the enable result or isAcknowledged changes, and then overwrites both
    // values, including any change the click handler made.
    LaunchedEffect(viewState.feed?.enableAcknowledgeButton(), isAcknowledged) {
        enabled = feed?.enableAcknowledgeButton() ?: false && !isAcknowledged
        label = computeLabel(feed, acknowledgementType, isAcknowledged)
    }
    Column(
        modifier = modifier
            .padding(horizontal = getDimen(R.dimen.half_padding))
            .padding(top = getDimen(R.dimen.half_padding), bottom = getDimen(R.dimen.half_padding))
    ) {

        if (feed?.showAcknowledgeButton() == true) {
            AcknowledgeButton(
                enabled,
                label,
                {
                    onAcknowledgementClicked()
                    // Disables the button and shows ackedLabel right away, before the view model
                    // reports the acknowledgement. If ackedLabel is null, the current label stays.
                    enabled = false
                    var newLabel = feed.attributes?.acknowledgement?.ackedLabel
                    if (newLabel != null) {
                        label = newLabel
                    }
                }
            )
        }

        // The link appears only when the feed is translatable and a callback was supplied.
        // isTranslated defaults to false when attributes are missing.
        if (feed?.isTranslatable() == true && translateClick != null) {
            val isTranslated = feed.attributes?.isTranslated() ?: false
            TranslateTextLink(
                isTranslated,
                Modifier.padding(start = getDimen(R.dimen.half_padding),
                                 top = getDimen(R.dimen.mini_padding),
                                 bottom = getDimen(R.dimen.half_padding)),
                { translateClick(feed, ctx) }
            )
        }

        // Passes publicationStateString only for unpublished feeds. The top padding separates the
        // bar from the acknowledge button and is zero when that button is hidden.
        feedActionBottomBar(
            feed?.commentable ?: false,
            feed?.attributes?.canShare ?: false,
            feed?.commentCount,
            feed?.reactionCounts?.likes,
            feed?.attributes?.isLiked ?: false,
            feed?.attributes?.isBookmarked ?: false,
            feed?.isSharedToSocialNetworks ?: false,
            if (feed != null && !feed.isPublished())
                viewState.feed?.attributes?.publicationStateString else null,
            feed?.attributes?.publicationState,
            acknowledgementViewModel.featureFlagCacheManager.isNewThumbIconEnabled(),
            onLikeClicked = onLikeClicked,
            onCommentClick = onCommentClick,
            onBookmarkClicked= onBookmarkClicked,
            onShareClicked = onShareClicked,
            onMoreOptionsClicked = onMoreOptionsClicked,
            onLikeCountClicked= onLikeCountClicked,
            color = color,
            modifier = modifier
                .background(Color.Transparent)
                .padding(top= if (feed?.showAcknowledgeButton() == true) getDimen(R.dimen.half_padding) else 0.dp)
        )
    }
}

/**
 * Returns an empty string for a null feed. Example: an enabled IMAGE feed with two shareable
 * images, a non-empty actionRequiredLabel, PENDING_ACKNOWLEDGEMENT and isAcknowledged false gets
 * feed.acknowledgeLabel. Once it is acknowledged, the same feed gets actionRequiredLabel.
 */
fun computeLabel(feed: Feed?, acknowledgementType: AcknowledgementType, isAcknowledged: Boolean): String {
    var newLabel = ""
    if (feed != null) {
        val acknowledgement: Acknowledgement? = feed.attributes.acknowledgement

        if (feed.enableAcknowledgeButton()) {
            // An article uses scrollLabel only when it is non-empty. Otherwise it drops to the
            // next branch.
            if (feed.attributes.contentType == ContentType.ARTICLE && acknowledgement?.scrollLabel.isNullOrEmpty().not()) {
                newLabel = acknowledgement?.scrollLabel ?: ""
            } else if (feed.attributes.contentType == ContentType.NOTE || (feed.attributes.contentType == ContentType.IMAGE && feed.attributes.shareableImageUrls.size == 1) || feed.attributes.acknowledgement.actionRequiredLabel.isNullOrEmpty()  ) {
                newLabel = acknowledgement?.label ?: ""
            } else {
                newLabel = if (acknowledgementType == AcknowledgementType.PENDING_ACKNOWLEDGEMENT && !isAcknowledged) {
                    feed.acknowledgeLabel
                } else {
                    acknowledgement?.actionRequiredLabel ?: ""
                }
            }
        } else {
            // A disabled button shows ackedLabel, or an empty string when there is no
            // acknowledgement.
            if (acknowledgement != null) {
                newLabel = acknowledgement.ackedLabel ?: ""
            } else {
                return newLabel
            }
        }
    }
    return newLabel
}
