// Stand-in for Compose runtime's effects under their shrunk name (not served as a jar): only the members this project calls; they run as the plain stand-in runs them.
package k1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import kotlinx.coroutines.CoroutineScope

object e0_2 {
    /** Runs the block when the key changes. */
    @Composable
    fun c(key: Any?, block: suspend (CoroutineScope) -> Unit) {
        LaunchedEffect(key) { block(this) }
    }

    /** Runs the effect after the composition. */
    @Composable
    fun g(effect: () -> Unit) {
        SideEffect(effect)
    }
}
