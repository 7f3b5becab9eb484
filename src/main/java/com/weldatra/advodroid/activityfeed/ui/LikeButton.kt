/*
 * Renders a tappable like icon with its count beside it, keeping local copies of the liked flag
 * and count so a tap changes the display at once. A tap that passes the click guard fires a haptic
 * tick and starts a grow-and-shrink pulse. When the user-action prompt check also returns true,
 * the tap flips the flag, moves the count by one and reports the new flag through onLikeClicked. A
 * long press calls onLikeCountClicked only while the count is above zero. The pulse runs in an
 * effect keyed on the animating flag, which the click sets and the pulse clears when it ends.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.util.AppRippleTheme
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.MeasureUnconstrainedViewWidth
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.triggerHapticTick
import com.weldatra.dig.android.googleplay.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import theme.ThemeColors

/**
 * @param itemDescription content description
 * @param count like count
 * @param liked is Liked
 * @param likedState use the thumb-up icons instead of the like icons
 * @param onLikeCountClicked on like count clicked
 * @param color tint used when not liked
 * @param modifier modifier
 * @param onLikeClicked onLikeClicked
 */

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LikeButton(
    itemDescription: String,
    count: Int,
    liked: Boolean,
    likedState: Boolean,
    onLikeCountClicked: () -> Unit,
    color: Color = Color.Unspecified,
    modifier: Modifier = Modifier,
    onLikeClicked: (Boolean) -> Unit
) {
    // remember keeps these copies across recompositions, so the initial liked and count only seed
    // them on first composition.
    var isLiked by remember { mutableStateOf(liked) }
    var likeCount by remember { mutableStateOf(count) }

    // Keep the local state in sync with the values passed in
    LaunchedEffect(liked, count) {
        // The effect restarts only when liked or count differ from the last pair, so a caller
        // resending identical values leaves a local toggle in place.
        isLiked = liked
        likeCount = count
    }

    val scaleMax = 1.5f
    val scaleMin = 1.0f.toFloat()
    // The scale is applied to the whole row, so the icon and the count grow together.
    var scale by remember { mutableStateOf(scaleMin) }
    // This flag is the key of the pulse effect at the bottom of the function; setting it to true
    // starts one pulse.
    var animating by remember { mutableStateOf(false) }
    // The accent color replaces the caller's color only while liked; the count text below picks
    // its color the same way.
    val tint = if (isLiked) Color(ThemeColors.getAccentColor(LocalContext.current)) else color
    val view = LocalView.current

    Row(
        modifier = modifier
            .combinedClickable(
                onLongClick = { if (likeCount > 0) onLikeCountClicked() },
                onClick = {
                    if (EventQueue.clickGuard.canClick(EventQueue.defaultClickKey)) {
                        view.triggerHapticTick()
                        // The pulse starts even when the prompt check returns false, so the button
                        // animates without changing state.
                        animating = true
                        if (ProfileUtils.showUserActionPrompt(AppConstants.ContentEvent.LIKE)) {
                            isLiked = !isLiked
                            if (isLiked.not()) {
                                // Example: liked with count 5, a tap gives not liked with 4, and a
                                // second tap gives liked with 5; the count is not clamped at zero.
                                likeCount -= 1
                            } else {
                                likeCount += 1
                            }
                            // The callback gets the flag after local state has already changed.
                            onLikeClicked(isLiked)
                        }
                    }
                }
            )
            .scale(scale),
        horizontalArrangement = Arrangement.spacedBy(getDimen(R.dimen.half_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
            Icon(
                painter =
                painterResource(
                    id = if (likedState) {
                        // likedState picks the thumb-up or like icon set, and isLiked picks filled
                        // or unfilled within it.
                        if (isLiked) R.drawable.ic_thumb_up_filled else R.drawable.ic_thumb_up_unfilled
                    } else {
                        if (isLiked) R.drawable.ic_like_filled else R.drawable.ic_like_unfilled
                    }
                ),
                contentDescription = itemDescription,
                modifier = Modifier
                    .size(getDimen(R.dimen.bottom_action_button_size)),
                tint = tint,
            )
        }

        // The count text takes the width it measured, so it does not shift while animating
        MeasureUnconstrainedViewWidth(
            viewToMeasure = {
                Text(text = if (likeCount > 0) likeCount.toString() else "")
            }
        ) { measuredWidth ->
            Text(
                text = if (likeCount > 0) likeCount.toString() else "",
                modifier = Modifier.width(measuredWidth),
                color = if (isLiked) Color(ThemeColors.getAccentColor(LocalContext.current)) else color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body2
            )
        }
    }

    val scope = rememberCoroutineScope()

    // While a pulse runs, another tap sets animating to true again, which leaves the key
    // unchanged, so pulses do not stack.
    LaunchedEffect(animating) {
        if (animating) {
            // The work runs in the remembered scope rather than the effect's own coroutine, so the
            // effect restarting when animating turns false does not cancel it.
            scope.launch {
                // Each half takes 75 ms with linear easing, so a full pulse from 1.0 to 1.5 and
                // back lasts 150 ms.
                val animationSpec = tween<Float>(durationMillis = 75, easing = LinearEasing)
                // coroutineScope waits for its child launch, so the shrink below begins only after
                // the grow has finished.
                coroutineScope {
                    launch {
                        animate(scaleMin, scaleMax, animationSpec = animationSpec) { value, _ ->
                            scale = value
                        }
                    }
                }
                coroutineScope {
                    launch {
                        animate(scaleMax, scaleMin, animationSpec = animationSpec) { value, _ ->
                            scale = value
                        }
                    }
                }
                // Clearing the flag after both halves lets the next tap change the key and start a
                // new pulse.
                animating = false
            }
        }
    }
}
