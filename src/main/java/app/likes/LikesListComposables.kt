/*
 * Holds three composable lambdas, one each for the loading, error and empty states of the likes
 * list; each renders a view from app.explore.ui.
 */
package app.likes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.explore.ui.ComposableInfoWithActionModeView
import app.explore.ui.CommonMultiStateErrorViewCompose
import app.explore.ui.LikesMultiStateLoadingStates
import com.weldatra.dig.android.googleplay.R

val loadingContent: @Composable () -> Unit = @Composable {
    LikesMultiStateLoadingStates()
}

val errorContent: @Composable () -> Unit = @Composable {
    CommonMultiStateErrorViewCompose()
}

// Shown when the likes list has no entries
val emptyContent: @Composable () -> Unit = @Composable {
    val emptyLayoutImage = R.drawable.empty_state_likes
    // stringResource works only during composition, so the texts are looked up inside the lambda
    // while the drawable stays a plain resource id.
    val emptyLayoutTextPrimary = stringResource(id = R.string.no_likes)
    val emptyLayoutTextSecondary = stringResource(id = R.string.empty_contentview_secondary)
    ComposableInfoWithActionModeView(emptyLayoutImage, emptyLayoutTextPrimary, emptyLayoutTextSecondary)
}
