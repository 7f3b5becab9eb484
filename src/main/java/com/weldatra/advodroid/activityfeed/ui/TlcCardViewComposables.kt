package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * Same loading slot as the image container, kept separate so card images can diverge without
 * touching other containers.
 */
object TlcCardViewComposables {
    // Loading slot: shows a progress indicator while the image loads
    val tlcCardViewContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            ContentLoadingView()
        }
}
