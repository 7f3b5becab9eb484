/*
 * Draws a follow or join toggle button whose colours and label follow a remembered following flag,
 * and which changes a counter owned by the caller on each tap. FollowButton seeds that flag once
 * from initialFollowState. The flag picks a white fill with a grey border or a primary-colour
 * fill, and getFollowButtonText turns it into the label. A tap first changes joinedValue, then
 * flips the flag, then runs the optional onClick.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.borderlessClickable
import com.weldatra.dig.android.googleplay.R
import theme.ThemeUtil

@Composable
fun FollowButton(
    buttonModifier: Modifier,
    joinedValue: MutableState<Int>,
    initialFollowState: Boolean,
    isFollowingButton: Boolean,
    onClick: (() -> Unit)?
) {
    // remember seeds the flag only on the first composition, so a later change to
    // initialFollowState does not reset it.
    val isFollowing = remember { mutableStateOf(initialFollowState) }
    val chosenContainer =
        if (isFollowing.value)
            Color.White
        else
            Color(ThemeUtil.getPrimaryColor(LocalContext.current))
    val radius = RoundedCornerShape(4.dp)
    val border = if (isFollowing.value) {
        BorderStroke(
            1.dp,
            colorResource(id = R.color.grey_30)
        )

    } else {
        // A zero-width transparent stroke gives the unfollowed state no visible border while still
        // passing a stroke.
        BorderStroke(0.dp, Color.Transparent)
    }
    Surface(
        modifier = buttonModifier,
        shape = radius,
        color = chosenContainer,
        border = border,
    ) {
        Box(
            modifier =
            Modifier.Companion
                .borderlessClickable {
                    // The counter moves before the flag flips, so the old state decides the
                    // direction: following with joinedValue 5 gives 4 and then not following.
                    if (isFollowing.value) {
                        joinedValue.value--
                    } else {
                        joinedValue.value++
                    }
                    isFollowing.value = !isFollowing.value
                    // onClick runs after both updates, so it sees the new count and flag.
                    onClick?.let { it() }
                },
        ) {
            val buttonText =
                getFollowButtonText(
                    isFollowing = isFollowing.value,
                    isFollowingButton = isFollowingButton
                )
            val chosenTextSize = MaterialTheme.typography.caption.fontSize
            val chosenTextColor =
                when {
                    // The text colour matches the fill: dark grey on white when following, white
                    // on the primary colour otherwise.
                    isFollowing.value -> colorResource(id = R.color.grey_90)
                    else -> colorResource(id = R.color.white)
                }

            Text(
                text = buttonText,
                modifier = Modifier.Companion.align(Alignment.Center),
                color = chosenTextColor,
                fontSize = chosenTextSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun getFollowButtonText(isFollowing: Boolean, isFollowingButton: Boolean): String {
    // isFollowingButton chooses the wording pair (follow/following or join/joined), and
    // isFollowing chooses which word of that pair.
    val buttonText =
        if (isFollowingButton) {
            when {
                isFollowing -> stringResource(id = R.string.following)
                else -> stringResource(id = R.string.follow)
            }
        } else {
            when {
                isFollowing -> stringResource(id = R.string.joined)
                else -> stringResource(id = R.string.join)
            }
        }
    return buttonText
}
