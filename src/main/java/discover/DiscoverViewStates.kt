package discover

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.explore.ui.CommonMultiStateErrorViewCompose
import app.explore.ui.ComposableInfoWithActionModeView
import app.explore.ui.DiscoverLoadingState
import com.weldatra.dig.android.googleplay.R

/**
 * The loading, error and empty views of the Discover screen's multi-state view.
 */
class DiscoverViewStates private constructor() {

    /** Shimmering placeholder tiles while the channels load. */
    fun loadingView(): @Composable () -> Unit = { DiscoverLoadingState() }

    /** The common error page. */
    fun errorView(): @Composable () -> Unit = { CommonMultiStateErrorViewCompose() }

    /** Shown when there are no channels to discover. */
    fun emptyView(): @Composable () -> Unit = {
        ComposableInfoWithActionModeView(
            imageRes = R.drawable.channels_empty,
            title = stringResource(id = R.string.explore_tab_empty_title),
            modifier = Modifier.testTag("empty_view")
        )
    }

    companion object {
        @JvmField
        val Default = DiscoverViewStates()
    }
}
