// Stand-in for Compose's LiveData adapter (not served as a jar): only the members this project calls.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.WeakHashMap

/** One flow for each observed LiveData, so that the composition collects it once. */
private val flows = WeakHashMap<LiveData<*>, Flow<*>>()

/** The LiveData's value as composition state: initial until it has one; each new value composes again. */
@Suppress("UNCHECKED_CAST")
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> =
    (flows.getOrPut(this) {
        callbackFlow<T> {
            val observer = Observer<T> { trySend(it) }
            observeForever(observer)
            awaitClose { removeObserver(observer) }
        }
    } as Flow<T>).collectAsState(initial)
