// Stand-in for Jetpack Compose UI drawing modifiers (not served as a jar): they leave the modifier as it is, nothing is drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun Modifier.clip(shape: Shape): Modifier = this

fun Modifier.scale(scale: Float): Modifier = this

fun Modifier.rotate(degrees: Float): Modifier = this

fun Modifier.alpha(alpha: Float): Modifier = this

fun Modifier.shadow(elevation: Dp, shape: Shape = RectangleShape, clip: Boolean = false): Modifier = this
