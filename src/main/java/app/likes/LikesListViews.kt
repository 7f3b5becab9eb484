package app.likes

import androidx.compose.runtime.Composable

/** The likes list's loading, error and empty states, as its screen names them. */
object LikesListComposables {
    @Composable
    fun LikesListLoadingView() = loadingContent()

    @Composable
    fun LikesListErrorView() = errorContent()

    @Composable
    fun LikesListEmptyView() = emptyContent()
}
