// Stand-in for Jetpack Compose Material ripple (not served as a jar): an indication that shows nothing.
package androidx.compose.material.ripple

import androidx.compose.foundation.Indication
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

fun rememberRipple(bounded: Boolean = true, radius: Dp = Dp.Unspecified, color: Color = Color.Unspecified): Indication =
    object : Indication {}

/** The ripple theme that ripples below it read. */
val LocalRippleTheme = androidx.compose.runtime.staticCompositionLocalOf<j1.o_2> { com.weldatra.advodroid.util.ClearRippleTheme }
