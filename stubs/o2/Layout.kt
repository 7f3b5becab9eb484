// Stand-in for Compose UI layout types under their shrunk names (not served as a jar): only the members this project calls; nothing is measured or placed.
package o2

import androidx.compose.ui.unit.LayoutDirection

/** A child that can be measured. */
interface d0_2

/** What a measure pass returns: the size taken. */
interface f0_2 {
    val width: Int
    val height: Int
}

/** Places children after measuring; the stand-in places nothing. */
abstract class t0_2 {
    abstract class a_2
}

/** The scope a measure policy runs in. */
interface g0_2 {
    val layoutDirection: LayoutDirection

    /** The result of a layout of the given size; its placement block runs at once. */
    fun i1(
        width: Int,
        height: Int,
        alignmentLines: Map<Any, Int> = emptyMap(),
        placementBlock: (t0_2.a_2) -> Unit,
    ): f0_2 {
        placementBlock(object : t0_2.a_2() {})
        return object : f0_2 {
            override val width = width
            override val height = height
        }
    }
}

/** Measures children for a given constraint (packed in a Long). */
interface e0_2 {
    fun b(measureScope: g0_2, measurables: List<d0_2>, constraints: Long): f0_2
}
