// Stand-in for ConstraintLayout for Compose's MotionLayout (not served as a jar): the scene and progress are kept, the content runs as a plain function and nothing is laid out.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.unit.TextUnit

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMotionApi

/** A motion scene given as JSON text. */
class MotionScene(val content: String)

/** The receiver of a motion layout's content. */
class MotionLayoutScope internal constructor(val motionScene: MotionScene, val progress: Float) {
    /** A custom font size of the scene for this id and name; unspecified, as nothing is laid out. */
    @Composable
    fun motionFontSize(id: String, name: String): TextUnit = TextUnit.Unspecified
}

@ExperimentalMotionApi
@Composable
fun MotionLayout(
    motionScene: MotionScene,
    progress: Float,
    modifier: Modifier = Modifier,
    content: @Composable MotionLayoutScope.() -> Unit,
) {
    Emitter.emit(modifier)
    MotionLayoutScope(motionScene, progress.coerceIn(0f, 1f)).content()
}
