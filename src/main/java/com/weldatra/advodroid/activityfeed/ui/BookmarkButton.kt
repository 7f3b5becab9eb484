/*
 * Draws an 18dp bookmark icon that switches between filled and unfilled and pulses when tapped.
 * The shown state is local, seeded from the bookmarked argument and re-synced whenever it changes,
 * so a tap flips the icon before the caller's onClick has any effect. A tap also raises a flag
 * that the trailing effect reads to run a grow-then-shrink animation and then clear the flag.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import brand.getBrandColor
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.noRippleClickable
import com.weldatra.advodroid.util.triggerHapticTick
import com.weldatra.dig.android.googleplay.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Suppress("ModifierReused")
@Composable
fun BookmarkButton(
    bookmarked: Boolean,
    modifier: Modifier = Modifier,
    tint: Color = Color.Black,
    onClick: () -> Unit,
) {
    // This is the animation trigger, not bookmark state: a tap sets it true and the effect at the
    // end clears it once the pulse finishes.
    var isBookmarked by remember { mutableStateOf(false) }
    // This starts from the argument and flips on each accepted tap; the effect below overwrites it
    // whenever the caller passes a new bookmarked value.
    var localBookmark by remember { mutableStateOf(bookmarked) }
    var scale by remember { mutableStateOf(1f) }

    LaunchedEffect(bookmarked) {
        localBookmark = bookmarked
    }

    val view = LocalView.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        val myResourceId = if (localBookmark) R.drawable.ic_bookmark_fill else R.drawable.ic_bookmark_unfill
        val painter = painterResource(id = myResourceId)
        val iconClickModifier = Modifier
            .size(18.dp)
            .scale(scale)
            .noRippleClickable {

                val eventQueue = EventQueue
                // If the shared throttle says the click interval has not elapsed, the tap is
                // dropped with no haptic tick, flip or callback.
                if (!eventQueue.clickThrottle().canProceed(eventQueue.clickInterval())) {
                    return@noRippleClickable
                }

                view.triggerHapticTick()
                isBookmarked = true
                localBookmark = !localBookmark
                onClick()
            }


        // A bookmarked icon takes the brand colour; otherwise it uses the caller's tint, which
        // defaults to black.
        Icon(
            painter = painter,
            contentDescription = stringResource(id = R.string.bookmark),
            modifier = iconClickModifier,
            tint = if (localBookmark) Color(getBrandColor(LocalContext.current)) else tint
        )
    }

    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // A tap while the pulse runs leaves isBookmarked already true, so the key does not change and
    // no second pulse starts.
    LaunchedEffect(isBookmarked) {
        if (isBookmarked) {
            coroutineScope.launch {
                val animationSpec = tween<Float>(durationMillis = 75, easing = LinearOutSlowInEasing)
                // Each coroutineScope waits for its launched child, so the grow to 1.5x (75 ms)
                // ends before the shrink back to 1x (75 ms) starts, 150 ms in all.
                coroutineScope {
                    launch {
                        animate(
                            initialValue = 1f,
                            targetValue = 1.5f,
                            animationSpec = animationSpec
                        ) { value, _ ->
                            scale = value
                        }
                    }
                }
                coroutineScope {
                    launch {
                        animate(
                            initialValue = 1.5f,
                            targetValue = 1f,
                            animationSpec = animationSpec
                        ) { value, _ ->
                            scale = value
                        }
                    }
                }
                // Resetting the key re-runs this effect, which then does nothing because the flag
                // is false.
                isBookmarked = false
            }
        }
    }
}
