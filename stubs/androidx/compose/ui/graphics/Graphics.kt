// Stand-in for Jetpack Compose UI graphics (not served as a jar): colours, brushes and shapes as plain values, only the members this project calls.
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

class Color(val red: Float, val green: Float, val blue: Float, val alpha: Float = 1f) {

    fun copy(
        alpha: Float = this.alpha,
        red: Float = this.red,
        green: Float = this.green,
        blue: Float = this.blue,
    ) = Color(red, green, blue, alpha)

    override fun equals(other: Any?) =
        other is Color && other.red == red && other.green == green && other.blue == blue && other.alpha == alpha

    override fun hashCode() = toArgb()

    override fun toString() = "Color(#%08X)".format(toArgb())

    companion object {
        val Black = Color(0xFF000000)
        val DarkGray = Color(0xFF444444)
        val Gray = Color(0xFF888888)
        val LightGray = Color(0xFFCCCCCC)
        val White = Color(0xFFFFFFFF)
        val Red = Color(0xFFFF0000)
        val Green = Color(0xFF00FF00)
        val Blue = Color(0xFF0000FF)
        val Yellow = Color(0xFFFFFF00)
        val Transparent = Color(0x00000000)
        // This equals Transparent here, since both have all-zero components, whereas Compose keeps
        // Unspecified distinct from Transparent.
        val Unspecified = Color(0f, 0f, 0f, 0f)

        /** White, under the shrunk name some files call. */
        fun h() = White
    }
}

/** A colour from its ARGB bits. */
fun Color(color: Int): Color = Color(
    ((color shr 16) and 0xFF) / 255f,
    ((color shr 8) and 0xFF) / 255f,
    (color and 0xFF) / 255f,
    ((color ushr 24) and 0xFF) / 255f,
)

fun Color(color: Long): Color = Color(color.toInt())

fun Color(red: Int, green: Int, blue: Int, alpha: Int = 0xFF): Color =
    Color((alpha shl 24) or (red shl 16) or (green shl 8) or blue)

fun Color.toArgb(): Int =
    (Math.round(alpha * 255) shl 24) or (Math.round(red * 255) shl 16) or
        (Math.round(green * 255) shl 8) or Math.round(blue * 255)

enum class TileMode { Clamp, Repeated, Mirror, Decal }

abstract class Brush {
    companion object {
        /**
         * Each factory here ignores tileMode, which in Compose sets how colours continue past the
         * gradient's ends.
         */
        fun linearGradient(
            colors: List<Color>,
            start: Offset = Offset.Zero,
            end: Offset = Offset.Infinite,
            tileMode: TileMode = TileMode.Clamp,
        ): Brush = LinearGradient(colors, start, end)

        fun verticalGradient(
            colors: List<Color>,
            startY: Float = 0f,
            endY: Float = Float.POSITIVE_INFINITY,
            tileMode: TileMode = TileMode.Clamp,
        ): Brush = LinearGradient(colors, Offset(0f, startY), Offset(0f, endY))

        fun horizontalGradient(
            colors: List<Color>,
            startX: Float = 0f,
            endX: Float = Float.POSITIVE_INFINITY,
            tileMode: TileMode = TileMode.Clamp,
        ): Brush = LinearGradient(colors, Offset(startX, 0f), Offset(endX, 0f))
    }
}

data class LinearGradient(val colors: List<Color>, val start: Offset, val end: Offset) : Brush()

data class SolidColor(val value: Color) : Brush()

interface Shape

object RectangleShape : Shape

enum class StrokeCap { Butt, Round, Square }

enum class BlendMode { SrcOver, Clear, SrcIn, DstOut }

/** A drawing surface over a platform canvas. */
class Canvas(internal val platformCanvas: android.graphics.Canvas)

/** The platform canvas that this canvas draws on. */
val Canvas.nativeCanvas: android.graphics.Canvas get() = platformCanvas
