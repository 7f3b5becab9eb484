package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush

/**
 * The carousel brushes given by [CarouselDefaults]: the enabled pair, or the disabled pair.
 */
@Stable
internal class DefaultCarouselColors(
    private val containerColor: Brush,
    private val indicatorColor: Brush,
    private val disabledContainerColor: Brush,
    private val disableContentColor: Brush,
) : CarouselColors {

    override fun indicatorColor(enabled: Boolean): Brush =
        if (enabled) indicatorColor else disableContentColor

    override fun trackColor(enabled: Boolean): Brush =
        if (enabled) containerColor else disabledContainerColor
}
