// Stand-in for Compose Material pull-to-refresh (not served as a jar): the state keeps the refreshing flag and the refresh action; nothing is dragged or drawn.
package androidx.compose.material.pullrefresh

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.unit.Dp

class PullRefreshState internal constructor(
    internal val refreshing: Boolean,
    private val onRefresh: () -> Unit,
) {
    /** How far the indicator has been pulled, 0 while nothing pulls it. */
    val progress: Float get() = 0f

    /** A pull released past the threshold: asks for a refresh unless one is running. */
    fun release() {
        if (!refreshing) onRefresh()
    }
}

@ExperimentalMaterialApi
@Composable
fun rememberPullRefreshState(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshThreshold: Dp = Dp(80f),
    refreshingOffset: Dp = Dp(56f),
): PullRefreshState = PullRefreshState(refreshing, onRefresh)

class PullRefreshElement internal constructor(val state: PullRefreshState, val enabled: Boolean) : Modifier.Element

@ExperimentalMaterialApi
fun Modifier.pullRefresh(state: PullRefreshState, enabled: Boolean = true): Modifier =
    then(PullRefreshElement(state, enabled))

@ExperimentalMaterialApi
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    backgroundColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.White,
    contentColor: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Black,
    scale: Boolean = false,
) {
    Emitter.emit(modifier)
}
