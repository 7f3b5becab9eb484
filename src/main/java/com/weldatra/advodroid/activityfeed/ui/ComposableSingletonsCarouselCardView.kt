/*
 * Supplies a shared loading-state slot for an asynchronously loaded image, showing
 * ContentLoadingView until the image request resolves.
 */
@file:Suppress("ktlint")

package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsCarouselCardView {
    val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ContentLoadingView()
    }
}
