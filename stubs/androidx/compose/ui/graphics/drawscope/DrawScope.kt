// Stand-in for Jetpack Compose UI drawing (not served as a jar): a drawing scope whose calls draw nothing.
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** How a shape is painted: filled, or outlined with a stroke. */
sealed class DrawStyle

object Fill : DrawStyle()

class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
) : DrawStyle()

/** The canvas and size that a drawing scope draws into. */
class DrawContext(val canvas: Canvas, val size: Size)

interface DrawScope : Density {
    val size: Size
    val layoutDirection: LayoutDirection

    /** The canvas (and size) this scope draws into. */
    val drawContext: DrawContext

    fun drawRect(
        color: Color,
        topLeft: Offset = Offset.Zero,
        size: Size = this.size,
        alpha: Float = 1f,
        style: DrawStyle = Fill,
        blendMode: BlendMode = BlendMode.SrcOver,
    ) {}

    fun drawRoundRect(
        color: Color,
        topLeft: Offset = Offset.Zero,
        size: Size = this.size,
        cornerRadius: CornerRadius = CornerRadius(0f),
        style: DrawStyle = Fill,
        alpha: Float = 1f,
        blendMode: BlendMode = BlendMode.SrcOver,
    ) {}

    fun drawLine(
        brush: Brush,
        start: Offset,
        end: Offset,
        strokeWidth: Float = 0f,
        cap: StrokeCap = StrokeCap.Butt,
    ) {}

    fun drawLine(
        color: Color,
        start: Offset,
        end: Offset,
        strokeWidth: Float = 0f,
        cap: StrokeCap = StrokeCap.Butt,
    ) {}
}
