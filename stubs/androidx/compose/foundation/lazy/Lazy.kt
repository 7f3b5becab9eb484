// Stand-in for Jetpack Compose lazy lists (not served as a jar): every item's content runs once, in order, as a plain function; nothing is measured or scrolled.
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter
import androidx.compose.ui.unit.Dp

interface LazyItemScope {
    fun Modifier.fillParentMaxWidth(fraction: Float = 1f): Modifier = this
    fun Modifier.fillParentMaxSize(fraction: Float = 1f): Modifier = this
}

private object LazyItemScopeInstance : LazyItemScope

/** Collects the items; the list runs them once it has them all. */
class LazyListScope internal constructor() {
    internal val contents = ArrayList<@Composable LazyItemScope.() -> Unit>()

    /**
     * key and contentType are dropped; Compose uses the key to keep an item's state when the list
     * changes.
     */
    fun item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) {
        contents.add(content)
    }

    fun items(
        count: Int,
        key: ((index: Int) -> Any)? = null,
        contentType: (index: Int) -> Any? = { null },
        itemContent: @Composable LazyItemScope.(index: Int) -> Unit,
    ) {
        for (index in 0 until count) contents.add { itemContent(index) }
    }

    internal fun run() = contents.forEach { LazyItemScopeInstance.it() }
}

fun <T> LazyListScope.items(
    items: List<T>,
    key: ((item: T) -> Any)? = null,
    contentType: (item: T) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items.size) { itemContent(items[it]) }

fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = items(items.size) { itemContent(it, items[it]) }

class LazyListItemInfo(val index: Int, val offset: Int, val size: Int)

class LazyListLayoutInfo(
    val visibleItemsInfo: List<LazyListItemInfo>,
    val totalItemsCount: Int,
    val viewportEndOffset: Int,
)

/** The state of a list that never scrolls: its first item is shown, and nothing is laid out. */
class LazyListState(
    val firstVisibleItemIndex: Int = 0,
    val firstVisibleItemScrollOffset: Int = 0,
) {
    val isScrollInProgress: Boolean get() = false
    /**
     * Always empty with zero items, where Compose reports the items currently laid out.
     */
    val layoutInfo: LazyListLayoutInfo get() = LazyListLayoutInfo(emptyList(), 0, 0)

    /**
     * Both do nothing, so firstVisibleItemIndex stays at its start value; Compose scrolls the
     * list.
     */
    suspend fun scrollToItem(index: Int, scrollOffset: Int = 0) {}
    suspend fun animateScrollToItem(index: Int, scrollOffset: Int = 0) {}
}

/**
 * Not composable and not remembered: each call builds a new state, where Compose keeps one across
 * recompositions.
 */
fun rememberLazyListState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
): LazyListState = LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)

@Composable
fun LazyColumn(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(Dp(0f)),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    Emitter.emit(modifier)
    LazyListScope().apply(content).run()
}

@Composable
fun LazyRow(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(Dp(0f)),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    Emitter.emit(modifier)
    LazyListScope().apply(content).run()
}
