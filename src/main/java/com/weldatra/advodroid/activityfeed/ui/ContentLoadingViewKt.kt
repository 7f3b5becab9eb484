/*
 * Shows a gray circular spinner inside a padded Box as a loading placeholder. The image-loading
 * slots elsewhere in this package call it with every default.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

/**
 * Passing any modifier replaces the default one, so the standard padding is lost unless the caller
 * adds it back.
 */
@Composable
internal fun ContentLoadingView(
    contentAlignment: Alignment = Alignment.Center,
    modifier: Modifier = Modifier.padding(getDimen(R.dimen.standard_padding))
) {
    Box(modifier = modifier, contentAlignment = contentAlignment) {
        CircularProgressIndicator(
            color = Color.Gray,
            strokeWidth = 3.dp
        )
    }
}
