/*
 * Implements j1.o_2 with two methods that each bracket their work with calls on k and m_2 and
 * return a fixed value: a returns the color from b2.d0_2.b.f(), and b returns a j1.f_2 built from
 * four zeros.
 */
package com.weldatra.advodroid.util

import k1.k_2
import k1.m_2

object ClearRippleTheme : j1.o_2 {
    override fun a(k: k_2, i: Int): Long {
        k.z(635095722)
        if (m_2.O()) {
            m_2.Z(
                635095722,
                i,
                -1,
                "com.weldatra.advodroid.util.ClearRippleTheme.defaultColor (ComposeUtils.kt:192)",
            )
        }
        val color = b2.d0_2.b.f()
        if (m_2.O()) {
            m_2.Y()
        }
        k.Q()
        return color
    }

    override fun b(k: k_2, i: Int): j1.f_2 {
        k.z(1258106501)
        if (m_2.O()) {
            m_2.Z(
                1258106501,
                i,
                -1,
                "com.weldatra.advodroid.util.ClearRippleTheme.rippleAlpha (ComposeUtils.kt:195)",
            )
        }
        val rippleAlpha = j1.f_2(0.0f, 0.0f, 0.0f, 0.0f)
        if (m_2.O()) {
            m_2.Y()
        }
        k.Q()
        return rippleAlpha
    }
}
