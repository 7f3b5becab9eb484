// Stand-in for Jetpack Compose foundation (not served as a jar): composables run as plain functions and keep their click handlers; nothing is drawn.
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.platform.standInClickable
import androidx.compose.ui.unit.Dp

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalFoundationApi

data class BorderStroke(val width: Dp, val brush: Brush) {
    constructor(width: Dp, color: Color) : this(width, SolidColor(color))
}

/** A visual effect of pressing; the stand-in shows none. */
interface Indication

fun Modifier.background(color: Color, shape: Shape = RectangleShape): Modifier = this

fun Modifier.background(brush: Brush, shape: Shape = RectangleShape, alpha: Float = 1f): Modifier = this

fun Modifier.border(border: BorderStroke, shape: Shape = RectangleShape): Modifier = this

fun Modifier.border(width: Dp, color: Color, shape: Shape = RectangleShape): Modifier = this

fun Modifier.border(width: Dp, brush: Brush, shape: Shape): Modifier = this

fun Modifier.clickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier = standInClickable(enabled, onClick)

fun Modifier.clickable(
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    onClick: () -> Unit,
): Modifier = standInClickable(enabled, onClick)

/**
 * Only onClick is kept; onLongClick and onDoubleClick are dropped, so long presses and double taps
 * do nothing, unlike Compose.
 */
fun Modifier.combinedClickable(
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = standInClickable(enabled, onClick)

fun Modifier.focusable(enabled: Boolean = true, interactionSource: MutableInteractionSource? = null): Modifier = this

/**
 * value stays at its initial value because nothing scrolls, while in Compose it follows the scroll
 * position.
 */
class ScrollState(initial: Int) {
    var value: Int = initial
        private set
}

fun rememberScrollState(initial: Int = 0): ScrollState = ScrollState(initial)

fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true): Modifier = this

fun Modifier.horizontalScroll(state: ScrollState, enabled: Boolean = true): Modifier = this

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
) {
    Emitter.emit(modifier)
}

/** Nothing is drawn: the drawing block is never run. */
@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    Emitter.emit(modifier)
}
