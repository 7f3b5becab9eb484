// Stand-in for Compose foundation's background modifier under its shrunk name (not served as a jar): only the members this project calls; nothing is drawn.
package r0

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object e_2 {
    fun b(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)
    fun d(modifier: Modifier, color: Color): Modifier = modifier.background(color)
}
