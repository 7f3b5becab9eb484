/*
 * Builds CarouselColors from plain Colors by wrapping each one in a SolidColor and handing the
 * four brushes to DefaultCarouselColors. The two factories differ only in their default container
 * color: defColors uses the light_grey resource and colors uses the theme's onSurface color.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import com.weldatra.dig.android.googleplay.R

object CarouselDefaults {

    /**
     * The defaults chain together. Content takes the container color, and both disabled brushes
     * take the theme's content color for the container at 25% alpha.
     */
    @Composable
    fun defColors(
        containerColor: Color = colorResource(R.color.light_grey),
        contentColor: Color = containerColor,
        disabledContainerColor: Color = contentColorFor(containerColor).copy(0.25f),
        disabledContentColor: Color = disabledContainerColor,
    ) : CarouselColors {
        return DefaultCarouselColors(
            containerColor = SolidColor(containerColor),
            indicatorColor = SolidColor(contentColor),
            disabledContainerColor = SolidColor(disabledContainerColor),
            disableContentColor = SolidColor(disabledContentColor)
        )
    }

    /**
     * This has the same chain of defaults as defColors, so passing only containerColor gives both
     * enabled brushes one shared color.
     */
    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colors.onSurface,
        contentColor: Color = containerColor,
        disabledContainerColor: Color = contentColorFor(containerColor).copy(0.25f),
        disabledContentColor: Color = disabledContainerColor,
    ): CarouselColors = DefaultCarouselColors(
        containerColor = SolidColor(containerColor),
        indicatorColor = SolidColor(contentColor),
        disabledContainerColor = SolidColor(disabledContainerColor),
        disableContentColor = SolidColor(disabledContentColor),
    )
}
