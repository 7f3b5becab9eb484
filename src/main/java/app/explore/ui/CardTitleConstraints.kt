/*
 * Ties e, f, a and c to d's members, with 16.dp on two of them, then calls g(0.5f) and h(0.28f).
 */
package app.explore.ui

import androidx.compose.ui.unit.dp
import o3.g_2

val CardTitleConstraints: g_2.() -> Unit = {
    e().a(d().e(), 16.dp)
    f().b(d().f())
    a().b(d().c())
    c().a(d().d(), 16.dp)
    g(0.5f)
    h(0.28f)
}
