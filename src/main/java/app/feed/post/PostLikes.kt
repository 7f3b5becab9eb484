/*
 * Shows a post's likes section in one of three forms: a loading placeholder, a message for guest
 * or registering users, or a row of liker avatars with a "more" link for the rest. PostLikes
 * chooses the form from its flags and the reactions response. For the avatar row, it works out how
 * many avatars fit in three quarters of the screen width. It then passes that count, the number
 * not shown and whether to show the link to LikeAvatarContainer, which draws the avatars and
 * forwards taps to the given callbacks.
 */
package app.feed.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.ReactionsResponse.Reaction
import com.weldatra.advodroid.activityfeed.ui.ContentLoadingView
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.getDoublePadding
import com.weldatra.advodroid.util.getMiniHalfPadding
import com.weldatra.advodroid.util.getStandardPadding
import com.weldatra.advodroid.util.getFormattedString
import assistant.ui.ProfileAvatar
import com.weldatra.dig.android.googleplay.R

@Composable
fun LikeAvatarContainer(
    likes: List<Reaction>,
    count: Int,
    total: Int,
    showMore: Boolean,
    onLikeClicked: (Reaction) -> Unit,
    onMoreLikesClicked: () -> Unit,
) {
    // A minimum height of one avatar plus its gap keeps the row the same height even when it holds
    // only the "more" link and no avatars.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = LikeAvatarSize + getMiniHalfPadding()),
        horizontalArrangement = Arrangement.spacedBy(getMiniHalfPadding()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // count is capped by the caller at likes.size as well as the reaction total, so the loop
        // stays within the list.
        for (i in 0 until count) {
            val like = likes[i]
            ProfileAvatar(
                ProfileUtils.resolveAvatarImage(LocalContext.current, like.userAvatarInfo, null),
                modifier = Modifier.size(LikeAvatarSize)
            ) {
                // The trailing lambda given to ProfileAvatar calls onLikeClicked with this
                // reaction, so the caller learns which liker was tapped.
                onLikeClicked(like)
            }
        }
        if (showMore) {
            // Here total is the number the caller passes as not shown as avatars, and it is
            // inserted as the single argument of the more_string format.
            Text(
                text = getFormattedString(id = R.string.more_string, arrayOf(total)),
                color = colorResource(R.color.link_color),
                modifier = Modifier.clickable {
                    onMoreLikesClicked()
                }
            )
        }
    }
}

@Composable
fun PostLikes(
    response : ReactionsResponse?,
    isLoading: Boolean,
    isGuest: Boolean,
    isRegistering: Boolean,
    onLikeClicked: (Reaction) -> Unit,
    onMoreLikesClicked: () -> Unit,
) {
    // Minimum height: top padding, one row of avatars and the bottom spacing
    val minHeight = getStandardPadding() + (LikeAvatarSize + getMiniHalfPadding()) + getDoublePadding()
    // This value is remembered, so it is computed once on first composition and then reused. It
    // sets both the column's minimum height and the loading view's fixed height, so the
    // placeholder takes the same minimum height that the loaded content is held to.
    var totalWidthOfAvatar by remember {
        mutableStateOf(minHeight)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = totalWidthOfAvatar)
            .padding(top = getStandardPadding())
    ) {
        if (isLoading)            {
            ContentLoadingView(
                modifier = Modifier.fillMaxWidth().height(totalWidthOfAvatar).wrapContentSize(Alignment.Center)
            )
        } else {
            // Guest mode is checked before registering, so if both flags are true the guest
            // message is shown. The response is ignored in either case.
            if (isGuest || isRegistering) {
                Text(
                    text = stringResource(id = R.string.likes).uppercase(),
                    style = MaterialTheme.typography.body1,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = getStandardPadding())
                )
                if (isGuest) {
                    LikesListMessage(R.string.guest_mode_likes_list)
                } else if (isRegistering) {
                    LikesListMessage(R.string.registering_mode_likes_list)
                }
            } else if (response != null) {
                val total = response.reactionInfo.total
                val likes = response.reactions

                val maxWidth = 0.75f
                val screenWidth = LocalConfiguration.current.screenWidthDp
                val maxWidthToOccupy = (screenWidth.dp * maxWidth) - getDoublePadding()
                // Dividing a Dp by a Dp gives a Float, which toInt truncates. For example, on a
                // 400dp screen with 16dp double padding and a 40dp slot per avatar (size plus
                // gap), (300 - 16) / 40 = 7.1, so 7 avatars fit.
                val countOfAvatar = (maxWidthToOccupy / (LikeAvatarSize + getMiniHalfPadding())).toInt()
                // showMore compares the reaction total against the fitted count, not against the
                // loaded list. With total = 10 and 7 avatars fitting, the link appears and reports
                // 10 - 7 = 3.
                val showMore = total > countOfAvatar
                // An empty reactions list draws nothing, not even the header, leaving only the
                // column's minimum height.
                if (likes.isNotEmpty()) {
                    Text(
                        text = stringResource(id = R.string.likes).uppercase(),
                        style = MaterialTheme.typography.body1,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(bottom = getStandardPadding())
                    )
                    // count is capped at total and at the loaded likes so that no more avatars are
                    // drawn than there are likes.
                    LikeAvatarContainer(
                        likes = likes,
                        count = minOf(countOfAvatar, total, likes.size),
                        total = total - countOfAvatar,
                        showMore = showMore,
                        onLikeClicked = onLikeClicked,
                        onMoreLikesClicked = { onMoreLikesClicked() }
                    )
                 }
            }
        }
    }
}
