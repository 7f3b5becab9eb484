// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
package androidx.paging

/** Fills the local store from the network when the pager reaches the end of what is stored. */
abstract class RemoteMediator<Key : Any, Value : Any> {
    enum class InitializeAction { LAUNCH_INITIAL_REFRESH, SKIP_INITIAL_REFRESH }

    sealed class MediatorResult {
        class Error(val throwable: Throwable) : MediatorResult()

        class Success(val endOfPaginationReached: Boolean) : MediatorResult()
    }

    open suspend fun initialize(): InitializeAction = InitializeAction.LAUNCH_INITIAL_REFRESH

    abstract suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult
}
