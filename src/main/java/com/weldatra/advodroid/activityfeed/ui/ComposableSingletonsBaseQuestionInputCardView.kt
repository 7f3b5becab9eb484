/*
 * Holds two bold label lambdas, sized from the theme's labelLarge style, for content composed
 * inside a RowScope: one shows the save string in white, the other the dismiss string in the card
 * save button color. Because they are vals of an object, each is a single instance shared by every
 * caller.
 */
@file:Suppress("ktlint")

package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.weldatra.dig.android.googleplay.R

internal object ComposableSingletonsBaseQuestionInputCardView {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save),
            color = colorResource(R.color.white),
            fontSize = MaterialTheme.typography.labelLarge.fontSize,
            fontWeight = FontWeight.Bold
        )
    }
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dismiss),
            color = colorResource(R.color.card_save_button_color),
            fontSize = MaterialTheme.typography.labelLarge.fontSize,
            fontWeight = FontWeight.Bold
        )
    }
}
