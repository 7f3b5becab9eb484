/*
 * Renders the text and source details of one activity-feed item in Compose. FeedInformation first
 * decides which of title and description fill the title and body slots. It then shows a translate
 * link or spinner, the first posted channel and a metadata row, and ends with a divider.
 * Translation progress lives in remembered local state, which is reset whenever the feed's
 * translated flag changes. FeedMetadata builds the avatar, name, views and date row, and gets its
 * views prefix from getViewsCount.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.linkifyText
import assistant.ui.ProfileAvatar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.DateTimeUtils
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.getPluralResource
import com.weldatra.advodroid.util.AppExpandingText
import com.weldatra.dig.android.googleplay.R

@Composable
fun FeedInformation(
    feed: Feed,
    showViews: Boolean,
    clickHandler: FeedItemActions,
    position: Int,
    subPosition: Int
) {
    // Read during composition so the click lambdas for translation and the author profile can use
    // it later, when they run outside composition.
    val context = LocalContext.current
    // With a blank title, a "content_image" item keeps the blank title, so no title is drawn,
    // while other types move the description into the title slot. Example: title "", type
    // "article", description "Hello" gives titleText "Hello".
    val titleText = when (feed.title.isNullOrBlank()) {
        true -> if ("content_image".contentEquals(feed.type)) feed.title else feed.description
        false -> feed.title
    }

    // Mirrors the title choice so a description moved into the title slot is not shown again. In
    // the example above, descriptionText becomes null.
    val descriptionText = when (feed.title.isNullOrBlank()) {
        true -> if ("content_image".contentEquals(feed.type)) feed.description else null
        false -> feed.description
    }

    // Feed Title
    if (!titleText.isNullOrBlank()) {
        // Tapping a link in the title opens the feed item with the same position and subPosition
        // as a card click.
        linkifyText(
            text = titleText,
            textFont = MaterialTheme.typography.f().copy(fontWeight = b3.a0_2.b.f()),
            overflow = h3.t_2.a.b(),
            maxLine = 3,
            linkTextClickAction = { clickHandler.openFeedItem(feed, position, subPosition) }
        )
    }

    // Article Content in Feed list
    if (!descriptionText.isNullOrBlank()) {
        // Notes collapse at 10 lines and everything else at 4. Image items use an 18sp style while
        // other types use a 14sp grey one.
        AppExpandingText(
            modifier = Modifier
                .padding(top = getDimen(R.dimen.medium_padding)),
            collapsedMaxLines = if (feed.attributes.contentType == ContentType.NOTE) 10 else 4,
            longText = descriptionText,
            textStyle = if ("content_image".contentEquals(feed.type)) MaterialTheme.typography.f().copy(
                fontWeight = b3.a0_2.b.f()
            ) else MaterialTheme.typography.a().copy(
                color = colorResource(R.color.grey_50),
                fontWeight = b3.a0_2.b.e(),
                letterSpacing = 0.5.sp
            ),
            onCardClick = { clickHandler.openFeedItem(feed, position, subPosition) },
            fontSize = if ("content_image".contentEquals(feed.type)) 18.sp else 14.sp
        )
    }

    /**
     * Translate link; replaced by a progress indicator while the translation is running.
     * */
    if (feed.isTranslatable) {
        // Set to true while a translation request is pending; it hides the link and shows the
        // spinner. Without keys, remember keeps both flags across recompositions at this call
        // site.
        val isTranslationShown = remember {
            mutableStateOf(false)
        }
        // Holds the last feed.attributes.isTranslated value this composable has seen.
        val isTranslated = remember {
            mutableStateOf(false)
        }
        // When the feed's translated flag flips, for example from false to true after a successful
        // translation, the spinner is cleared and the new value is stored. Writing this state
        // during composition schedules another recomposition.
        if (isTranslated.value != feed.attributes.isTranslated) {
            isTranslationShown.value = false
            isTranslated.value = feed.attributes.isTranslated
        }
        // The pending flag is set before translateFeed is called. onError clears it so the link
        // comes back after a failed request.
        if (!isTranslationShown.value) {
            TranslateTextLink(
                isTranslated = feed.attributes.isTranslated,
                modifier = Modifier.padding(top = getDimen(R.dimen.medium_padding)),
                onClick = {
                    isTranslationShown.value = true
                    clickHandler.translateFeed(
                        feed,
                        context,
                        false,
                        onError = { isTranslationShown.value = false })
                }
            )
        }
        // Shown in place of the link until the flag flips or onError runs.
        if (isTranslationShown.value) {
            Box(
                modifier = Modifier.padding(vertical = getDimen(R.dimen.medium_padding))
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = b2.d0_2.b.d(),
                    strokeWidth = 3.dp
                )
            }
        }
    }
    /**
     * Show details of associated content channel
     * */
    feed.attributes.contentChannelInfo?.let { contentChannelInfo ->
        if (contentChannelInfo.size > 0) {
            // Only the first channel is drawn. moreCount is the rest, so a list of 3 passes
            // moreCount 2. A null list or an empty one draws nothing.
            PostedChannels(
                channelInfo = contentChannelInfo[0],
                feed = feed,
                moreCount = contentChannelInfo.size - 1,
                clickHandler = clickHandler,
                position = position,
                modifier = Modifier
                    .padding(top = getDimen(R.dimen.medium_padding))
            )
        }
    }

    /**
     * Source section with avatar, name, view count and published date
     * */

    FeedMetadata(
        feed.attributes.sourceAvatarInfo,
        feed.sourceImageUrl,
        feed.publishedAt,
        feed.sourceName,
        feed.reactionCounts?.views ?: 0,
        showViews,
        onAuthorClick = if (to.e_2.t(feed.attributes.authorId)) {
            { clickHandler.openAuthorProfile(context, feed, position) }
        } else {
            // A null handler disables the source-name click and is passed as the avatar's onClick.
            // The views count falls back to 0 when reactionCounts is null.
            null
        }
    )

    // Closes the item below the metadata row.
    Divider(
        thickness = 1.dp,
        color = colorResource(R.color.grey_5),
        modifier = Modifier.padding(top = getDimen(R.dimen.medium_upper_over_padding))
    )

}

/**
 * Every input may be null. A missing sourceName drops the name Text, and a missing or unparseable
 * date leaves the date empty.
 */
@Composable
fun FeedMetadata(
    avatarInfo: AvatarInfo?,
    sourceImageUrl: String?,
    publishedAt: String?,
    sourceName: String?,
    viewsCount: Int?,
    showViews: Boolean,
    onAuthorClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = getDimen(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = w1.b_2.a.g()
    ) {
        // The avatar and the source name share the same author click handler.
        ProfileAvatar(
            avatar = ProfileUtils.resolveAvatarImage(LocalContext.current, avatarInfo, sourceImageUrl),
            modifier = Modifier.size(getDimen(R.dimen.feed_profile_icon)),
            onClick = onAuthorClick
        )

        // Stays empty when publishedAt is null or parseDate gives null. Otherwise the date is
        // formatted through the application context with the year and an abbreviated month.
        var datePublished = ""
        publishedAt?.let { DateTimeUtils.parseDate(it) }?.let { publishedDate ->

            datePublished =
                DateUtils.formatDateTime(
                    WeldaTraApplication.getInstance(),
                    publishedDate.time,
                    DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
                ) ?: ""
        }
        Row {
            sourceName?.let {
                val rippleRadius = getDimen(R.dimen.compose_ripple_radius)
                // weight with fill=false lets the name shrink to leave room for the views and date
                // text, and maxLines keeps it on one line.
                Text(
                    text = sourceName,
                    // Borderless ripple click on the source name
                    modifier = Modifier.weight(1f, false).composed {
                        // A ripple with bounded=false is borderless. composed lets remember run
                        // inside this modifier.
                        val indication = rememberRipple(false, rippleRadius)
                        val interactionSource = remember { MutableInteractionSource() }
                        // The name can only be clicked when onAuthorClick is non-null.
                        clickable(
                            interactionSource = interactionSource,
                            indication = indication,
                            enabled = onAuthorClick != null,
                            onClick = { onAuthorClick?.invoke() }
                        )
                    },
                    fontWeight = b3.a0_2.b.f(),
                    overflow = h3.t_2.a.b(),
                    maxLines = 1,
                    style = MaterialTheme.typography.d()
                )
            }
            // getViewsCount returns either an empty string or a count ending in the " ・ "
            // separator. So with no views, or showViews false, only the date is shown.
            Text(
                text = if (showViews) "${getViewsCount(viewsCount)}$datePublished" else "$datePublished",
                modifier = Modifier.padding(start = getDimen(R.dimen.half_padding)),
                maxLines = 1,
                style = MaterialTheme.typography.d()
            )
        }
    }
}

/**
 * Counts of 1000 and above are divided by 1000 with integer division: 1500 becomes 1 with postfix
 * "k", and 999 stays 999. Null, zero and negative counts give an empty string. The truncated count
 * picks the plural form and is also the first format argument, with the postfix as the second.
 */
@Composable
fun getViewsCount(viewsCount: Int?): String {
    return viewsCount?.let {
        if (it > 0) {
            var count = it
            var postFix = ""
            if (it > 999) {
                count = it / 1000
                postFix = "k"
            }
            getPluralResource(
                R.plurals.view_count_text,
                count,
                count,
                postFix
            ) + " \u30FB "
        } else ""
    } ?: ""
}
