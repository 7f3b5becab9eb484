// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
package androidx.paging

/** The load states of a paged list: overall, of the local source, and of the remote mediator (if any). */
class CombinedLoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates? = null,
)

/** The refresh, prepend and append states of one loader. */
class LoadStates(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
)
