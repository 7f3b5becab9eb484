package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.Composable
import feed2.LinkCardDataModel

/** A video's cover image, described by its label; a tap runs onClick. No cover image, no cover. */
@Composable
fun VideoCover(coverImage: String?, contentLabel: String?, onClick: () -> Unit) {
    if (coverImage != null) {
        ImageContainer(url = coverImage, title = contentLabel, onCardClicked = onClick)
    }
}

/** The item a video card links to (its linkedId), shown on the video's badge when there is one. */
val LinkCardDataModel.videoLinkId: String?
    get() = linkedId
