/*
 * Measures by reading progressState, calling layout.r, then reading selectedState. It returns
 * measureScope.i1 sized from the result, with a deferred PlaceChildrenAction over the same layout
 * and measurables.
 */
package app.explore.ui

import k1.u0_2
import o2.d0_2
import o2.e0_2
import o2.f0_2
import o3.g0_2

/**
 * Full-measure callback for our layout.
 */
class ChildrenMeasurePolicy(
    private val progressState: u0_2<*>,
    private val layout: g0_2,
    private val measureState: o3.r_2,
    private val count: Int,
    private val selectedState: u0_2<*>,
) : e0_2 {

    override fun b(
        measureScope: o2.g0_2,
        measurables: List<d0_2>,
        constraints: Long,
    ): f0_2 {
        progressState.value // dependency
        // All inputs, including count and measureState, go to layout.r, and its result supplies
        // both values passed to i1.
        val result = layout.r(
            constraints,
            measureScope.layoutDirection,
            measureState,
            measurables,
            count,
        )
        selectedState.value // dependency
        // Placement runs later, through layout.q, on the very layout and list that r measured.
        val placeChildren = PlaceChildrenAction(layout, measurables)
        return measureScope.i1(
            result.g(),
            result.f(),
            placementBlock = placeChildren,
        )
    }
}
