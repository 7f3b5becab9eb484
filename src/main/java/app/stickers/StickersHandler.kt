/*
 * Serves stickers to the media picker as a paged stream that the local database backs and the
 * backend refills. getStickerPagingSourceFlow builds a Pager whose pages come from the sticker DAO
 * for the current program, with a StickersRemoteMediator that receives this handler.
 * loadStickersPage turns the callback-based fetchStickers request into a suspending call, stores
 * non-empty results through StickerMapper and returns the models. StickerPagingFlow maps the
 * stored Sticker rows back to StickerModel before they reach collectors.
 */
package app.stickers

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import api.ApiErrorCallback
import api.ApiTimeoutException
import api2.ContentApi2
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.api.model.StickersResponse
import com.weldatra.advodroid.api.model.stickers.Sticker
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import java.io.IOException
import java.io.InvalidClassException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import mediapicker.StickerPagingProvider
import network.ApiCallbacks
import api.ApiError

class StickersHandler(
    private val submitContentService: ContentApi2,
    private val database: ApplicationDataBase
) : StickerPagingProvider {

    /**
     * Items per page requested by the Pager; prefetchDistance is how many items from the loaded
     * edge trigger the next load.
     */
    private val pageSize: Int = 100
    private val prefetchDistance: Int = 8

    @OptIn(ExperimentalPagingApi::class)
    override fun getStickerPagingSourceFlow(): Flow<PagingData<StickerModel>> {
        // Paging calls the factory lambda each time it needs a new source, so the current program
        // id is read again on every invalidation rather than once.
        val flow = Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = prefetchDistance
            ),
            initialKey = null,
            remoteMediator = StickersRemoteMediator(this),
            pagingSourceFactory = {
                database.getStickerDao().getStickerPagingSource(ProgramStatePreferences.currentProgramId)
            }
        ).flow

        // Wrapped so that collectors receive StickerModel values instead of the stored Sticker
        // entities.
        return StickerPagingFlow(flow)
    }

    /**
     * Suspends until the response listener or the error listener resumes it; an error or
     * timeout fails the call.
     */
    private suspend fun fetchStickers(page: Int) = suspendCoroutine<List<StickerModel>> {
        submitContentService.fetchStickers(
            page.toString(),
            StickersResponseListener(it),
            StickersErrorListener(it)
        )
    }

    override suspend fun loadStickersPage(page: Int): List<StickerModel>? {
        // Suspends until a listener resumes it; a failure result is thrown from here to the
        // caller.
        val stickers = fetchStickers(page)
        // An empty page leaves the database untouched, so existing rows stay when the first page
        // comes back empty.
        if (stickers.isNotEmpty()) {
            // Page 1 is a fresh load, so old rows are cleared before the new ones are inserted;
            // later pages only add rows.
            if (page == 1) {
                database.getStickerDao().clearStickers()
            }
            database.getStickerDao().insertStickers(StickerMapper.toStickers(stickers))
        }

        return stickers
    }

    private class StickersResponseListener(private val continuation: Continuation<List<StickerModel>>) :
        com.android.volley.Response.Listener<StickersResponse> {
        override fun onResponse(response: StickersResponse) {
            val stickers = response.stickersList
            // A response without a list is treated as a failure rather than as an empty page.
            if (stickers != null) {
                continuation.resume(stickers)
            } else {
                continuation.resumeWith(Result.failure(InvalidClassException("")))
            }
        }
    }

    private class StickersErrorListener(private val continuation: Continuation<List<StickerModel>>) :
        ApiErrorCallback() {
        override fun onError(error: ApiError) {
            // The base class handling runs first; the continuation then fails with an IOException
            // that carries the error message.
            super.onError(error)
            Logger.error("Network error while fetching stickers from backend ${error.message}")
            continuation.resumeWith(Result.failure(IOException("Network error ${error.message}")))
        }

        override fun onTimeout(e: ApiTimeoutException) {
            super.onTimeout(e)
            Logger.error("Network timeout while fetching stickers from backend ${e.message}")
        }
    }

    internal class StickerPagingFlow(private val flow: Flow<PagingData<Sticker>>) :
        Flow<PagingData<StickerModel>> {
        /**
         * Each PagingData from the source flow is mapped item by item, carrying over only id, type
         * and attributes, so programId is dropped.
         */
        override suspend fun collect(collector: FlowCollector<PagingData<StickerModel>>) {
            flow.collect {
                collector.emit(it.map { StickerModel(it.id, it.type, it.attributes) })
            }
        }
    }
}
