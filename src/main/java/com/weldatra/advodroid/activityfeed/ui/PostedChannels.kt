/*
 * Draws the channel row of a feed item: a rounded, clickable pill with the channel name and, when
 * more channels exist, a blue "more" label. Each tap goes through FeedItemActions. The pill opens
 * the channel, and the label logs the tap and then opens the share drawer, passing the item's feed
 * and position along.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.getFormattedString
import com.weldatra.dig.android.googleplay.R

/**
 * The clickable modifier sits on the Surface, so the whole grey area reacts to taps, padding
 * included. The 40.dp corner radius gives the shape rounded ends.
 */
@Composable
fun PostedChannelPill(
    name: String,
    textColor: Color = Black,
    onClick: () -> Unit,
) {
    Surface(
        color = colorResource(R.color.grey_5),
        shape = RoundedCornerShape(40.dp),
        modifier = Modifier
            .clickable {
                onClick()
            },
    ) {
        Text(
            modifier = Modifier
                .padding(
                    vertical = getDimen(R.dimen.mini_padding),
                    horizontal = getDimen(R.dimen.standard_padding),
                ),
            text = name,
            color = textColor,
            style = MaterialTheme.typography.body2,
        )
    }
}

@Composable
fun PostedChannels(
    channelInfo: ContentChannelInfo,
    feed: Feed,
    moreCount: Int,
    clickHandler: FeedItemActions,
    position: Int,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because CompositionLocal values can't be read inside
    // the click lambdas, which run later.
    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(getDimen(R.dimen.mini_padding)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null channel name becomes an empty label, so the pill is still drawn.
        val name = channelInfo.name.orEmpty()
        PostedChannelPill(name, onClick = {
            clickHandler.openChannelFromTopic(
                context,
                feed,
                channelInfo,
                position,
            )
        })
        // A zero or negative count shows no label. For example, a moreCount of 3 formats
        // more_string with 3.
        if (moreCount > 0) {
            Text(
                modifier = Modifier.clickable {
                    // The tap is logged before the share drawer opens. The same position goes to
                    // logging as an Int and to the drawer as its String form, with OVERFLOW_MENU
                    // as the share source.
                    clickHandler.logMoreTopicsTap(
                        feed,
                        position,
                    )
                    clickHandler.launchShareDrawer(
                        feed,
                        AppConstants.ShareSource.OVERFLOW_MENU,
                        context,
                        position.toString(),
                    )
                },
                text = getFormattedString(R.string.more_string, arrayOf(moreCount)),
                color = colorResource(R.color.blue_full_value),
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
