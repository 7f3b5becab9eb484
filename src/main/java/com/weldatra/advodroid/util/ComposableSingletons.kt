/*
 * Holds one shared lambda, created once when the object is first used by passing
 * BackButtonLambda.instance to r1.c_2.c, and hands it out through getBackButtonLambda.
 */
package com.weldatra.advodroid.util

import com.weldatra.dig.android.googleplay.R
import d1.x0_2
import e1.a_2
import k1.k_2
import k1.m_2
import kotlin.jvm.internal.Lambda

internal object ComposableSingletons {

    @Suppress("UNCHECKED_CAST")
    private var backButtonLambda: Function2<k_2, Int, Unit> =
        r1.c_2.c(
            -346263777, false, BackButtonLambda.instance
        ) as Function2<k_2, Int, Unit>

    fun getBackButtonLambda(): Function2<k_2, Int, Unit> {
        return backButtonLambda
    }

    class BackButtonLambda : Lambda<Unit>(2), Function2<k_2, Int, Unit> {
        companion object {
            val instance = BackButtonLambda()
        }

        override fun invoke(k: k_2, i: Int) {
            // The body runs unless i masked with 11 equals 2 and k.k() returns true; in that case
            // only k.K() is called.
            if ((i and 11) != 2 || !k.k()) {
                if (m_2.O()) {
                    m_2.Z(
                        -346263777,
                        i,
                        -1,
                        "com.weldatra.advodroid.util.ComposableSingletons\$ComposeUtilsKt.lambda-1.<anonymous> (ComposeUtils.kt:454)",
                    )
                }
                // Passes the value built from a_2.a.a() through f1.a_2.a, the text of
                // R.string.back, null, and b2.d0_2.b.a() to x0_2.b along with k.
                x0_2.b(
                    f1.a_2.a(a_2.a.a()),
                    t2.h_2.a(
                        R.string.back, k, 0,
                    ),
                    null,
                    b2.d0_2.b.a(),
                    k,
                    3072,
                    4,
                )
                if (m_2.O()) {
                    m_2.Y()
                    return
                }
                return
            }
            k.K()
        }
    }
}
