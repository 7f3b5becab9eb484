package app.explore.ui

import o2.d0_2
import o2.t0_2
import o3.g0_2

/**
 * Placement block built by ChildrenMeasurePolicy that hands the scope and the captured measurables
 * to layout.q.
 */
class PlaceChildrenAction(
    private val layout: g0_2,
    private val measurables: List<d0_2>,
) : (t0_2.a_2) -> Unit {

    override fun invoke(scope: t0_2.a_2) =
        layout.q(scope, measurables)
}
