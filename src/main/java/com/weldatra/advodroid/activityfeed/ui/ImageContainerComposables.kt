package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Holds one shared loading slot lambda, so every image container passes the same instance instead
 * of building a new one.
 */
object ImageContainerComposables {
    // Loading slot: shows a progress indicator while the image loads
    val imageContainerContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            ContentLoadingView()
        }
}
