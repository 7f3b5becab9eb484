/*
 * Drives StickersRemoteMediator through a refresh, two appends, a prepend and a second refresh,
 * against a provider that records which pages are asked for. The expected behaviour is as follows.
 * Pages are numbered from 1, and each append moves to the next page. The first empty page ends
 * pagination, a prepend loads nothing, and a refresh starts again at page 1.
 */
package app.stickers

import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import mediapicker.StickerPagingProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StickersRemoteMediatorTest {

    /** Serves two full pages and then an empty one, and records the pages asked for. */
    private class TwoPages : StickerPagingProvider {
        /**
         * Page numbers in the order they were requested, checked at the end.
         */
        val asked = mutableListOf<Int>()
        override fun getStickerPagingSourceFlow(): Flow<PagingData<StickerModel>> = emptyFlow()
        override suspend fun loadStickersPage(page: Int): List<StickerModel>? {
            asked.add(page)
            return if (page <= 2) listOf(StickerModel()) else emptyList()
        }
    }

    /**
     * The same empty state goes to every call, so the page progression has to come from the
     * mediator itself.
     */
    private val state = PagingState<Int, com.weldatra.advodroid.api.model.stickers.Sticker>(
        emptyList(), null, PagingConfig(pageSize = 100))

    @Test
    fun appendsPageAfterPageUntilAnEmptyOneAndRefreshStartsOver() = runBlocking {
        val provider = TwoPages()
        val mediator = StickersRemoteMediator(provider)

        val first = mediator.load(LoadType.REFRESH, state) as MediatorResult.Success
        val second = mediator.load(LoadType.APPEND, state) as MediatorResult.Success
        val third = mediator.load(LoadType.APPEND, state) as MediatorResult.Success
        val prepend = mediator.load(LoadType.PREPEND, state) as MediatorResult.Success
        mediator.load(LoadType.REFRESH, state)

        assertFalse(first.endOfPaginationReached)
        // Each page here holds one sticker, far fewer than the page size of 100, yet only the
        // empty page ends pagination.
        assertFalse(second.endOfPaginationReached)
        assertTrue(third.endOfPaginationReached)
        // Nothing is loaded for a prepend; the list has no start before page 1.
        assertTrue(prepend.endOfPaginationReached)
        assertEquals(listOf(1, 2, 3, 1), provider.asked)
    }
}
