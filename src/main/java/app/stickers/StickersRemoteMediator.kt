package app.stickers

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.weldatra.advodroid.api.model.stickers.Sticker
import mediapicker.StickerPagingProvider

/**
 * Fills the sticker table from the server for the sticker pager: a refresh loads page 1 again,
 * each append loads the next page, and an empty page ends the list. Nothing is ever prepended.
 */
@OptIn(ExperimentalPagingApi::class)
class StickersRemoteMediator(
    private val provider: StickerPagingProvider
) : RemoteMediator<Int, Sticker>() {

    private var nextPage = 1

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Sticker>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 1
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            LoadType.APPEND -> nextPage
        }
        return try {
            val stickers = provider.loadStickersPage(page)
            nextPage = page + 1
            MediatorResult.Success(endOfPaginationReached = stickers.isNullOrEmpty())
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
