// Stand-in for Accompanist Pager (not served as a jar): every page's content runs once, in order, as a plain function; nothing is laid out or swiped.
package com.google.accompanist.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.Emitter

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagerApi

class PagerState(currentPage: Int = 0) {
    var currentPage: Int = currentPage
        private set

    suspend fun scrollToPage(page: Int) {
        currentPage = page
    }

    suspend fun animateScrollToPage(page: Int) {
        currentPage = page
    }
}

fun rememberPagerState(initialPage: Int = 0): PagerState = PagerState(initialPage)

interface PagerScope {
    val currentPage: Int
}

@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    reverseLayout: Boolean = false,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    userScrollEnabled: Boolean = true,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    Emitter.emit(modifier)
    val scope = object : PagerScope {
        override val currentPage: Int get() = state.currentPage
    }
    for (page in 0 until count) scope.content(page)
}
