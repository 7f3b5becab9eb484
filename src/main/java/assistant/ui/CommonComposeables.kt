/*
 * Shows a circular, cropped avatar image loaded by Coil from any data source Coil accepts. A
 * loading view fills the slot while the request runs, and a default avatar drawable is shown as
 * the placeholder and when the data is null.
 */
package assistant.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.weldatra.advodroid.activityfeed.ui.ContentLoadingView
import com.weldatra.dig.android.googleplay.R

@Composable
fun ProfileAvatar(avatar: Any?, modifier: Modifier = Modifier, onClick: (() -> Unit)?) {
    val context = LocalContext.current
    // Holds the image data across recompositions; on first composition it already equals avatar.
    var state by remember { mutableStateOf(avatar) }

    // Keyed on avatar, so a new avatar value restarts the effect and copies it into state, which
    // rebuilds the request.
    LaunchedEffect(avatar, block = {
        state = avatar
    })

    SubcomposeAsyncImage(
            model = ImageRequest.Builder(context).data(state).crossfade(250)
                    .placeholder(R.drawable.default_avatar).fallback(R.drawable.default_avatar)
                    .build(),
            modifier = modifier.clip(CircleShape).clickable(onClick != null) { onClick?.invoke() },
            contentDescription = null,
            contentScale = ContentScale.Crop,
            loading = { ContentLoadingView() }
    )
}
