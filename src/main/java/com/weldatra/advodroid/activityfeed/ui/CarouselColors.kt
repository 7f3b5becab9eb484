package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Brush

/**
 * Brushes used to draw a carousel indicator and its track, depending on whether it is enabled.
 *
 * @see CarouselDefaults.colors
 * @see CarouselDefaults.defColors
 */
@Stable
interface CarouselColors {

    /**
     * Brush for the indicator; enabled selects the active or the disabled variant.
     */
    fun indicatorColor(enabled: Boolean): Brush

    /**
     * Brush for the track behind the indicator, chosen the same way.
     */
    fun trackColor(enabled: Boolean): Brush

}
