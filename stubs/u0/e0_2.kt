// Stand-in for Compose foundation's padding modifier under its shrunk name (not served as a jar): only the members this project calls.
package u0

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object e0_2 {
    fun m(modifier: Modifier, start: Dp = Dp(0f), end: Dp = Dp(0f)): Modifier = modifier.padding(start = start, end = end)
}
