// Stand-in for Coil's Compose images (not served as a jar): the image is shown in its loading state, which runs the loading slot; nothing is fetched or drawn.
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.Emitter
import coil.ImageLoader

class AsyncImagePainter internal constructor() : Painter() {
    sealed class State {
        object Empty : State()
        class Loading(val painter: Painter?) : State()
        class Success(val painter: Painter) : State()
        class Error(val painter: Painter?) : State()
    }
}

interface SubcomposeAsyncImageScope

private object SubcomposeAsyncImageScopeInstance : SubcomposeAsyncImageScope

@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Only the modifier is emitted; Coil's AsyncImage would load and draw the model.
    Emitter.emit(modifier)
}

@Composable
fun SubcomposeAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
    loading: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? = null,
    success: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? = null,
    error: @Composable (SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    Emitter.emit(modifier)
    // Only the loading slot runs, with a null painter; Coil's would later run success or error.
    loading?.invoke(SubcomposeAsyncImageScopeInstance, AsyncImagePainter.State.Loading(null))
}
