// Stand-in for Jetpack Compose UI layout (not served as a jar): sub-compositions run their content at once and measure to zero size; nothing is laid out.
package androidx.compose.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ContentScale private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val Crop = ContentScale("Crop")
        val Fit = ContentScale("Fit")
        val FillBounds = ContentScale("FillBounds")
        val FillWidth = ContentScale("FillWidth")
        val FillHeight = ContentScale("FillHeight")
        val Inside = ContentScale("Inside")
        val None = ContentScale("None")
    }
}

abstract class Placeable(val width: Int, val height: Int) {
    abstract class PlacementScope {
        fun Placeable.place(x: Int, y: Int) {}
        fun Placeable.placeRelative(x: Int, y: Int) {}
    }
}

interface Measurable {
    fun measure(constraints: Constraints): Placeable
}

interface MeasureResult {
    val width: Int
    val height: Int
}

interface MeasureScope : Density {
    val layoutDirection: LayoutDirection

    fun layout(width: Int, height: Int, placementBlock: Placeable.PlacementScope.() -> Unit): MeasureResult {
        object : Placeable.PlacementScope() {}.placementBlock()
        return object : MeasureResult {
            override val width = width
            override val height = height
        }
    }
}

interface SubcomposeMeasureScope : MeasureScope {
    fun subcompose(slotId: Any?, content: @Composable () -> Unit): List<Measurable>
}

private object ZeroPlaceable : Placeable(0, 0)

private object ZeroMeasurable : Measurable {
    override fun measure(constraints: Constraints): Placeable = ZeroPlaceable
}

/** Runs the measure policy once, with each slot's content composed when it is asked for. */
@Composable
fun SubcomposeLayout(
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
) {
    val scope = object : SubcomposeMeasureScope {
        // Density and font scale are fixed at 1 here, not taken from the display as in Compose.
        override val density = 1f
        override val fontScale = 1f
        override val layoutDirection = LayoutDirection.Ltr
        override fun subcompose(slotId: Any?, content: @Composable () -> Unit): List<Measurable> {
            content()
            // Each slot gives one zero-size measurable, however many elements its content emits,
            // whereas Compose gives one per emitted layout and measures it for real.
            return listOf(ZeroMeasurable)
        }
    }
    scope.measurePolicy(Constraints())
}

fun Modifier.layoutId(layoutId: Any): Modifier = this
