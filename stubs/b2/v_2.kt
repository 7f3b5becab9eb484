// Stand-in for Compose UI's Brush under its shrunk name (not served as a jar): only the members this project calls.
package b2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

interface v_2 {
    companion object a {
        /** A top-to-bottom gradient through the colours. */
        fun d(colors: List<Color>): Brush = Brush.verticalGradient(colors)
    }
}
