/*
 * Draws a clickable tile with rounded corners, filled with the given color, and a centered white
 * notes icon. The text is never drawn; it is used only as the accessibility label for the click
 * action.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

@Composable
fun NoteContainer(
    color: Color,
    text: String?,
    onCardClicked: () -> Unit
) {
    val standardPadding = getDimen(R.dimen.standard_padding)
    // Keyed on onCardClicked, so the wrapper keeps the same identity across recompositions until a
    // different handler is passed in.
    val onClick = remember(onCardClicked) { { onCardClicked() } }
    // Padding comes first so the gap lies outside the colored area. Clickable comes after clip so
    // the ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(
                start = getDimen(R.dimen.standard_padding),
                top = standardPadding
            )
            .clip(RoundedCornerShape(getDimen(R.dimen.mini_padding)))
            .background(color)
            .clickable(onClickLabel = text, onClick = onClick)
    ) {
        Icon(
            painterResource(R.drawable.round_notes_24),
            null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(45.dp),
            tint = Color.White
        )
    }
}
