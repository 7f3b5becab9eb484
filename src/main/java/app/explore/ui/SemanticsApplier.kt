/*
 * Forwards the given value, together with the captured scope, to t0_2.a.
 */
package app.explore.ui

import o3.g0_2
import o3.t0_2

class SemanticsApplier(
    private val scope: g0_2,
) : (u2.y_2) -> Unit {

    override fun invoke(semantics: u2.y_2) =
        t0_2.a(semantics, scope)
}
