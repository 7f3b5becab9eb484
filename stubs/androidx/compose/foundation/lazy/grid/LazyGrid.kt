// Stand-in for Jetpack Compose lazy grids (not served as a jar): every cell's content runs once, in order, as a plain function; nothing is measured.
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.unit.Dp

interface GridCells {
    data class Fixed(val count: Int) : GridCells
    data class Adaptive(val minSize: Dp) : GridCells
}

interface LazyGridItemScope

private object LazyGridItemScopeInstance : LazyGridItemScope

class LazyGridScope internal constructor() {
    internal val contents = ArrayList<@Composable LazyGridItemScope.() -> Unit>()

    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyGridItemScope.() -> Unit) {
        contents.add(content)
    }

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyGridItemScope.(index: Int) -> Unit,
    ) {
        for (index in 0 until count) contents.add { itemContent(index) }
    }

    internal fun run() = contents.forEach { LazyGridItemScopeInstance.it() }
}

fun <T> LazyGridScope.itemsIndexed(
    items: List<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit,
) = items(items.size) { itemContent(it, items[it]) }

class LazyGridState(val firstVisibleItemIndex: Int = 0, val firstVisibleItemScrollOffset: Int = 0)

/**
 * Takes no initial index or offset, unlike Compose, and builds a new state on each call instead of
 * remembering one.
 */
fun rememberLazyGridState(): LazyGridState = LazyGridState()

@Composable
fun LazyVerticalGrid(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(Dp(0f)),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    userScrollEnabled: Boolean = true,
    content: LazyGridScope.() -> Unit,
) {
    /**
     * columns is never read, so cells are not split into rows as Compose does.
     */
    Emitter.emit(modifier)
    LazyGridScope().apply(content).run()
}
