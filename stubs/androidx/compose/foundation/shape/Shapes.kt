// Stand-in for Jetpack Compose foundation shapes (not served as a jar): shapes as plain values, nothing is drawn.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** A corner, in Dp or in percent of the shorter side. */
data class CornerSize(val dp: Dp?, val percent: Int?)

data class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize,
) : Shape

fun RoundedCornerShape(size: Dp): RoundedCornerShape = CornerSize(size, null).let { RoundedCornerShape(it, it, it, it) }

fun RoundedCornerShape(percent: Int): RoundedCornerShape =
    CornerSize(null, percent).let { RoundedCornerShape(it, it, it, it) }

fun RoundedCornerShape(
    topStart: Dp = Dp(0f),
    topEnd: Dp = Dp(0f),
    bottomEnd: Dp = Dp(0f),
    bottomStart: Dp = Dp(0f),
): RoundedCornerShape = RoundedCornerShape(
    CornerSize(topStart, null), CornerSize(topEnd, null), CornerSize(bottomEnd, null), CornerSize(bottomStart, null),
)

val CircleShape: RoundedCornerShape = RoundedCornerShape(50)
