// Stand-in for AndroidX Lifecycle's lifecycleScope (not served as a jar): a scope on the main thread, cancelled when the lifecycle is destroyed.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext

/** The coroutine scope tied to a lifecycle: its work is cancelled once the lifecycle is destroyed. */
class LifecycleCoroutineScope internal constructor(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : CoroutineScope, LifecycleEventObserver {

    internal fun register() {
        if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(this)
        } else {
            coroutineContext.cancel()
        }
    }

    /** Runs the block once the lifecycle is at least created. */
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = launch {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val observer = object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            lifecycle.removeObserver(this)
                            if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
                        }
                    }
                }
                lifecycle.addObserver(observer)
                continuation.invokeOnCancellation { lifecycle.removeObserver(observer) }
            }
        }
        block()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}

private val scopes = WeakHashMap<Lifecycle, LifecycleCoroutineScope>()

val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() = synchronized(scopes) {
        scopes[this] ?: LifecycleCoroutineScope(this, SupervisorJob() + Dispatchers.Main.immediate).also {
            scopes[this] = it
            it.register()
        }
    }

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
