/*
 * Holds three composable lambdas for a screen's loading, error and empty states, each built once
 * and shared by every caller. The error and empty lambdas both render through
 * ComposableInfoWithActionModeView, tagged for UI tests.
 */
package app.explore.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.weldatra.dig.android.googleplay.R

object DiscoverActivitySingletons {
    val loadingState = @Composable {
        DiscoverLoadingState()
    }
    val errorState = @Composable {
        CommonMultiStateErrorViewCompose()
    }
    /**
     * No actionText is passed, so the empty view shows image, title and subtitle without any
     * button.
     */
    val emptyState = @Composable {
        ComposableInfoWithActionModeView(
            imageRes = R.drawable.channels_empty,
            title = stringResource(R.string.empty_contentview_primary),
            subtitle = stringResource(R.string.empty_contentview_secondary),
            modifier = Modifier.testTag("empty_view")
        )
    }
}
