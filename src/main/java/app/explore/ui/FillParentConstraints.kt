package app.explore.ui

import o3.g_2

/**
 * Four calls pair e, f, a and c with d's matching members.
 */
val FillParentConstraints: g_2.() -> Unit = {
    e().a(d().e())
    f().b(d().f())
    a().b(d().c())
    c().a(d().d())
}
