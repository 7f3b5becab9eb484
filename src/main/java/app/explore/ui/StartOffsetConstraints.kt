package app.explore.ui

import androidx.compose.ui.unit.dp
import o3.g_2

/**
 * Three calls: f() with d().f() at 11.dp, then e() and c() with d()'s members.
 */
val StartOffsetConstraints: g_2.() -> Unit = {
    f().b(d().f(), 11.dp)
    e().a(d().e())
    c().a(d().d())
}
