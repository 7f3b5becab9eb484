package mediapicker

import androidx.paging.PagingData
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import kotlinx.coroutines.flow.Flow

/**
 * Gives the media picker its stickers: a paged flow of the stored ones, and the loading of one page
 * from the server (null when nothing could be loaded).
 */
interface StickerPagingProvider {

    fun getStickerPagingSourceFlow(): Flow<PagingData<StickerModel>>

    suspend fun loadStickersPage(page: Int): List<StickerModel>?
}
