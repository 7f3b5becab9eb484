// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
// Loads pages from a fresh source, runs the remote mediator when the stored pages run out, and
// starts again from the first page when the source is invalidated (a write to its tables) or a
// refresh is asked for (the remote mediator then refreshes first).
package androidx.paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.select
import java.util.concurrent.atomic.AtomicBoolean

class Pager<Key : Any, Value : Any>(
    val config: PagingConfig,
    val initialKey: Key? = null,
    val remoteMediator: RemoteMediator<Key, Value>? = null,
    val pagingSourceFactory: () -> PagingSource<Key, Value>,
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        if (remoteMediator != null &&
            remoteMediator.initialize() == RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH
        ) {
            remoteMediator.load(LoadType.REFRESH, PagingState(emptyList(), null, config))
        }
        val loadMore = Channel<Unit>(Channel.CONFLATED)
        var mediatorDone = remoteMediator == null
        val refreshRequested = AtomicBoolean(false)
        while (true) {
            if (refreshRequested.getAndSet(false) && remoteMediator != null) {
                remoteMediator.load(LoadType.REFRESH, PagingState(emptyList(), null, config))
                mediatorDone = false
            }
            val source = pagingSourceFactory()
            val invalidated = Channel<Unit>(Channel.CONFLATED)
            source.registerInvalidatedCallback { invalidated.trySend(Unit) }
            val pages = mutableListOf<PagingSource.LoadResult.Page<Key, Value>>()
            // Each new generation restarts from initialKey. The library instead asks the source's
            // getRefreshKey with the last state.
            var params: PagingSource.LoadParams<Key>? =
                PagingSource.LoadParams.Refresh(initialKey, config.initialLoadSize, config.enablePlaceholders)
            var sourceEnd = false
            while (true) {
                if (params != null) {
                    // An error result here just ends the source. The library reports it as a
                    // LoadState.Error that a retry can resume from.
                    when (val result = source.load(params)) {
                        is PagingSource.LoadResult.Page -> pages += result
                        is PagingSource.LoadResult.Error -> sourceEnd = true
                    }
                }
                val nextKey = pages.lastOrNull()?.nextKey
                sourceEnd = sourceEnd || nextKey == null
                send(PagingData(pages.flatMap { it.data }, sourceEnd && mediatorDone, { loadMore.trySend(Unit) }) {
                    refreshRequested.set(true)
                    source.invalidate()
                })
                val more = select<Boolean> {
                    invalidated.onReceive { false }
                    loadMore.onReceive { true }
                }
                if (!more || source.invalid) break
                params = null
                if (!sourceEnd && nextKey != null) {
                    params = PagingSource.LoadParams.Append(nextKey, config.pageSize, config.enablePlaceholders)
                } else if (remoteMediator != null && !mediatorDone) {
                    val result = remoteMediator.load(LoadType.APPEND, PagingState(pages.toList(), null, config))
                    mediatorDone = result !is RemoteMediator.MediatorResult.Success || result.endOfPaginationReached
                }
            }
        }
    }
}
