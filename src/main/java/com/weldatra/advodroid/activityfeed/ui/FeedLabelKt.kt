/*
 * Draws a compact caption chip over feed media: a half-transparent black surface holding an
 * optional small white icon followed by white medium-weight text. The icon, when given, is
 * preceded by a spacer, and the text's start padding narrows so the icon and text sit close
 * together.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

@Composable
fun FeedLabel(label: String, modifier: Modifier = Modifier, @DrawableRes iconResId: Int? = null) {
    Surface(
        modifier = modifier.padding(end = getDimen(R.dimen.half_padding)),
        color = Color.Black.copy(alpha = 0.5f),
        elevation = 0.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spacer and icon are added only when a drawable id is passed. Otherwise the row
            // holds just the text.
            iconResId?.let {
                Spacer(Modifier.width(getDimen(R.dimen.half_padding)))
                Icon(
                    painter = painterResource(it),
                    contentDescription = label,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White
                )
            }
            Text(
                text = label,
                modifier = Modifier
                    .padding(
                        start = getDimen(if (iconResId != null) R.dimen.mini_padding else R.dimen.half_padding),
                        top = getDimen(R.dimen.mini_padding),
                        end = getDimen(R.dimen.half_padding),
                        bottom = getDimen(R.dimen.mini_padding)
                    )
                    .background(Color.Transparent),
                color = Color.White,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
