/*
 * Draws a tappable blue link that offers the original text when isTranslated is true and the
 * translation otherwise, and passes taps to the caller.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.weldatra.dig.android.googleplay.R

@Composable
fun TranslateTextLink(
    isTranslated: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Text(
        text = stringResource(
            id = if (isTranslated) R.string.see_original else R.string.see_translation
        ),
        modifier = modifier.clickable {
            // Nothing is stored here, so the label changes only when the caller recomposes with a
            // new isTranslated.
            onClick()
        },
        color = colorResource(id = R.color.blue_full_value),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.body1
    )
}
