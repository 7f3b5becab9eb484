package app.explore.ui

import o3.g_2

/**
 * Makes the same four calls, in the same order, as FillParentConstraints.
 */
val FillParentCornersConstraints: g_2.() -> Unit = {
    e().a(d().e())
    f().b(d().f())
    a().b(d().c())
    c().a(d().d())
}
