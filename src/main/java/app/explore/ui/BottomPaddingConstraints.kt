/*
 * Same first two calls as BelowAnchorConstraints, but the third pairs a() with d().c() at 18.dp.
 */
package app.explore.ui

import androidx.compose.ui.unit.dp
import o3.g_2

val BottomPaddingConstraints: g_2.() -> Unit = {
    e().a(d().e())
    c().a(d().d())
    a().b(d().c(), 18.dp)
}
