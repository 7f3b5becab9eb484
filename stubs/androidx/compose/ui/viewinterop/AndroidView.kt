// Stand-in for Jetpack Compose view interop (not served as a jar): the view is made by the factory in the provided context and then updated once; it is not placed anywhere.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.platform.LocalContext

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = {},
) {
    val view = factory(LocalContext.current)
    Emitter.emit(modifier)
    update(view)
}
