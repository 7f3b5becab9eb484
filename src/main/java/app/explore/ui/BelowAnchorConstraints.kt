/*
 * Run on a g_2 scope. It pairs e() and c() with d()'s members, and pairs a() with anchor.f() at
 * 7.dp.
 */
package app.explore.ui

import androidx.compose.ui.unit.dp
import o3.g_2

class BelowAnchorConstraints(
    private val anchor: o3.h_2,
) : (g_2) -> Unit {

    override fun invoke(scope: g_2) {
        scope.e().a(scope.d().e())
        scope.c().a(scope.d().d())
        scope.a().b(anchor.f(), 7.dp)
    }
}
