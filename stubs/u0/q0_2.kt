// Stand-in for Compose foundation's size modifiers under their shrunk name (not served as a jar): only the members this project calls; nothing is measured.
package u0

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object q0_2 {
    fun l(modifier: Modifier): Modifier = modifier.fillMaxSize()
    fun o(modifier: Modifier, height: Dp): Modifier = modifier.height(height)
    fun x(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
}
