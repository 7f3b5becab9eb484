// Stand-in for Jetpack Compose nested scrolling (not served as a jar): only the members this project calls; the connection is kept on the modifier, and nothing scrolls to call it.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

@JvmInline
value class NestedScrollSource internal constructor(private val value: Int) {
    override fun toString() = if (value == 1) "Drag" else "Fling"

    companion object {
        val Drag = NestedScrollSource(1)
        val Fling = NestedScrollSource(2)
    }
}

/** Takes part in a scroll: the parts of each delta it consumes are returned; by default none. */
interface NestedScrollConnection {
    fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset.Zero
}

class NestedScrollElement internal constructor(val connection: NestedScrollConnection) : Modifier.Element

fun Modifier.nestedScroll(connection: NestedScrollConnection): Modifier = then(NestedScrollElement(connection))
