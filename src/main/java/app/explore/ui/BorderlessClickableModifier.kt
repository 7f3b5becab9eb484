/*
 * Wraps the incoming modifier with r0.l_2.c, which is given a remembered interaction source, the
 * indicator from n_2.e(false, alpha), the enabled flag and a ClickAction.
 */
package app.explore.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import j1.n_2
import k1.u0_2
import t0.l_2

class BorderlessClickableModifier(
    private val alpha: Float,
    private val enabled: Boolean,
    private val joinedState: u0_2<Boolean>,
    private val countState: u0_2<Int>,
    private val onToggle: () -> Unit,
) : Function1<w1.g_2, w1.g_2> {

    @Composable
    override fun invoke(composed: w1.g_2): w1.g_2 {
        // unbounded ripple
        val indicatorFactory = n_2.e(false, alpha)

        // remember keeps one interaction source across recompositions, and each click sends both
        // states and onToggle to toggleJoined.
        return r0.l_2.c(
            modifier = composed,
            interactionSource = remember { l_2.a() },
            indication = indicatorFactory,
            enabled = enabled,
            onClick = ClickAction(joinedState, countState, onToggle),
        )
    }
}
