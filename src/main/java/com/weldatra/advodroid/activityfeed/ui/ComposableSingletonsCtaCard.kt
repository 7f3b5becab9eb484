/*
 * Provides one shared image loading-state slot that renders ContentLoadingView while the
 * asynchronous image request is pending.
 */
@file:Suppress("ktlint")

package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsCtaCard {
    val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ContentLoadingView()
    }
}
