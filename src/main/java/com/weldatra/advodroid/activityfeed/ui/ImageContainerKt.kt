/*
 * Shows a url's image with Coil, full width at a fixed 1.77 to 1 ratio, cropped to fill and
 * clickable. The url is copied into remembered state that an effect keeps current. That state
 * feeds an ImageRequest with a crossfade and a colour placeholder, and a loader with an
 * animated-image decoder renders it through SubcomposeAsyncImage, which shows the loading content
 * until the image is ready.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import com.weldatra.dig.android.googleplay.R

@Composable
fun ImageContainer(url: String, title: String?, onCardClicked: () -> Unit) {
    val context = LocalContext.current
    var req by remember { mutableStateOf(url) }

    // Keep the remembered url in sync when a new one is passed in
    LaunchedEffect(key1 = url) {
        // The effect runs after composition, so when url changes the first recomposition still
        // requests the old value; setting req then recomposes with the new one.
        req = url
    }

    val imageRequest = ImageRequest.Builder(context)
        .data(req) // just load the url passed.
        .crossfade(250)
        .placeholder(R.color.article_card_overlay)
        .build()

    // Animated image support: ImageDecoder on API 28+, GifDecoder before that
    val imageLoader = ImageLoader.Builder(context).components {
        // ImageDecoder is only available from API 28; older devices use Coil's GIF decoder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }.build()

    // A null title leaves the image without a content description, and the click area covers the
    // whole cropped image.
    SubcomposeAsyncImage(
        model = imageRequest,
        contentDescription = title,
        imageLoader = imageLoader,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.77f)
            .clickable { onCardClicked() },
        loading = ImageContainerComposables.imageContainerContent,
        contentScale = ContentScale.Crop,
    )
}
