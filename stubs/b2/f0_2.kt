// Stand-in for Compose UI's Color factory under its shrunk name (not served as a jar): only the members this project calls.
package b2

import androidx.compose.ui.graphics.Color

object f0_2 {
    /** The colour of an ARGB int. */
    fun b(color: Int): Color = Color(color)
}
