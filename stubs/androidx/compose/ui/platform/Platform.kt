// Stand-in for Jetpack Compose UI platform (not served as a jar): composition locals, test tags and the compose views; content runs as plain functions (again when a flow it collects or a state it read changes) and its texts, click handlers, painted drawables and text fields' input are kept, nothing is drawn.
package androidx.compose.ui.platform

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.lifecycle.LifecycleOwner

val LocalContext: ProvidableCompositionLocal<Context> =
    staticCompositionLocalOf { error("CompositionLocal LocalContext not present") }

val LocalView: ProvidableCompositionLocal<View> =
    staticCompositionLocalOf { error("CompositionLocal LocalView not present") }

/** The configuration of the provided context's resources. */
val LocalConfiguration: ProvidableCompositionLocal<Configuration> =
    compositionLocalOf { LocalContext.current.resources.configuration }

/** The density of the provided context's display. */
val LocalDensity: ProvidableCompositionLocal<Density> = compositionLocalOf {
    val metrics = LocalContext.current.resources.displayMetrics
    Density(metrics.density, metrics.scaledDensity / metrics.density)
}

/** The provided context, when it is a lifecycle owner (an activity or fragment host). */
val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> = staticCompositionLocalOf {
    LocalContext.current as? LifecycleOwner ?: error("CompositionLocal LocalLifecycleOwner not present")
}

interface UriHandler {
    fun openUri(uri: String)
}

val LocalUriHandler: ProvidableCompositionLocal<UriHandler> = staticCompositionLocalOf {
    val context = LocalContext.current
    object : UriHandler {
        override fun openUri(uri: String) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

/** Tags the element, so a run can find what it emitted. */
fun Modifier.testTag(tag: String): Modifier = then(TestTagElement(tag))

internal class TestTagElement(val tag: String) : Modifier.Element

internal class ClickElement(val enabled: Boolean, val onClick: () -> Unit) : Modifier.Element

/** Marks the element as clickable, for the foundation's click modifiers. */
fun Modifier.standInClickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    then(ClickElement(enabled, onClick))

/**
 * What a composable emitted: its text, test tag, click handler and the drawable it paints, if any;
 * a text field that takes input also keeps where its changed value goes.
 */
class EmittedNode(
    val text: String?,
    val tag: String?,
    val onClick: (() -> Unit)?,
    val image: Int? = null,
    val onValueChange: ((String) -> Unit)? = null,
) {
    fun click() = onClick?.invoke()

    /** Types the text at the end of the field's value, which goes to the field's onValueChange. */
    fun type(typed: String) = onValueChange?.invoke(text.orEmpty() + typed)
    override fun toString() = "EmittedNode(text=$text, tag=$tag)"
}

/** Collects the nodes that composables emit while content runs. */
object Emitter {
    private val sinks = ArrayDeque<MutableList<EmittedNode>>()

    /** Runs content and returns what it emitted. */
    fun record(content: () -> Unit): List<EmittedNode> {
        val sink = ArrayList<EmittedNode>()
        sinks.addLast(sink)
        try {
            content()
        } finally {
            sinks.removeLast()
        }
        return sink
    }

    /** Emits a node for the modifier (and text), when it has anything to keep. */
    fun emit(
        modifier: Modifier,
        text: String? = null,
        onClick: (() -> Unit)? = null,
        enabled: Boolean = true,
        image: Int? = null,
        onValueChange: ((String) -> Unit)? = null,
    ) {
        var tag: String? = null
        var click: (() -> Unit)? = if (enabled) onClick else null
        modifier.foldIn(Unit) { _, element ->
            when (element) {
                is TestTagElement -> if (tag == null) tag = element.tag
                is ClickElement -> if (click == null && element.enabled) click = element.onClick
            }
        }
        if (text != null || tag != null || click != null) {
            sinks.lastOrNull()?.add(EmittedNode(text, tag, click, image, onValueChange))
        }
    }
}

/** A view whose content is composed once, on attach or when set, with its context provided. */
abstract class AbstractComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the last composition emitted. */
    var emitted: List<EmittedNode> = emptyList()
        private set

    @Composable
    abstract fun Content()

    fun setViewCompositionStrategy(strategy: ViewCompositionStrategy) {}

    private val composition = Composition { compose() }

    /** Runs the content again and keeps what it emitted. */
    fun compose() {
        emitted = Emitter.record {
            composition.compose {
                CompositionLocalProvider(LocalContext provides context, LocalView provides this) {
                    Content()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        compose()
    }
}

class ComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private var content: (@Composable () -> Unit)? = null

    @Composable
    override fun Content() {
        content?.invoke()
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        compose()
    }
}

interface ViewCompositionStrategy {
    object DisposeOnViewTreeLifecycleDestroyed : ViewCompositionStrategy
    object DisposeOnDetachedFromWindow : ViewCompositionStrategy
}

/** The connection that passes nested scrolls on to the views around a ComposeView; nothing scrolls here. */
@androidx.compose.runtime.Composable
fun rememberNestedScrollInteropConnection(): androidx.compose.ui.input.nestedscroll.NestedScrollConnection =
    object : androidx.compose.ui.input.nestedscroll.NestedScrollConnection {}
