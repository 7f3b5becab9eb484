// Stand-in for Jetpack Compose runtime (not served as a jar): composables run as plain functions, only the members this project calls.
package androidx.compose.runtime

import android.os.Handler
import android.os.Looper
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER,
    AnnotationTarget.PROPERTY_GETTER,
)
@Retention(AnnotationRetention.BINARY)
annotation class Composable

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class Stable

@Target(AnnotationTarget.CLASS)
annotation class Immutable

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T = value
    operator fun component2(): (T) -> Unit = { value = it }
}

/** A value whose change runs again the compositions that read it. */
private class StateHolder<T>(value: T) : MutableState<T> {
    private val readers = java.util.concurrent.ConcurrentHashMap.newKeySet<Composition>()
    override var value: T = value
        get() = field.also { running.lastOrNull()?.let(readers::add) }
        set(value) {
            if (value != field) {
                field = value
                readers.forEach { it.invalidate() }
            }
        }
}

fun <T> mutableStateOf(value: T): MutableState<T> = StateHolder(value)

fun mutableIntStateOf(value: Int): MutableState<Int> = StateHolder(value)

fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override val value: T get() = calculation()
}

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

/** Kept by the running composition for its call site until a key changes; computed afresh outside one. */
fun <T> remember(calculation: () -> T): T = kept(emptyList(), calculation)

fun <T> remember(key1: Any?, calculation: () -> T): T = kept(listOf(key1), calculation)

fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = kept(listOf(key1, key2), calculation)

fun <T> remember(vararg keys: Any?, calculation: () -> T): T = kept(keys.toList(), calculation)

private fun <T> kept(keys: List<Any?>, calculation: () -> T): T =
    running.lastOrNull()?.slot<T>(calculation, keys) { calculation() } ?: calculation()

/** Scope in which effects run: the launched block runs at once, up to its first suspension. */
internal val effectScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) = launched(listOf(key1), block)

fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) = launched(listOf(key1, key2), block)

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) = launched(keys.toList(), block)

/** Launched on the first composition and again, the previous one cancelled, when a key changes. */
private fun launched(keys: List<Any?>, block: suspend CoroutineScope.() -> Unit) {
    running.lastOrNull()?.slot<Job>(block, keys) { it?.cancel(); effectScope.launch(block = block) }
        ?: effectScope.launch(block = block)
}

fun rememberCoroutineScope(): CoroutineScope = CoroutineScope(Job() + Dispatchers.Unconfined)

fun SideEffect(effect: () -> Unit) = effect()

interface DisposableEffectResult {
    fun dispose()
}

class DisposableEffectScope {
    inline fun onDispose(crossinline onDisposeEffect: () -> Unit): DisposableEffectResult =
        object : DisposableEffectResult {
            override fun dispose() = onDisposeEffect()
        }
}

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    DisposableEffectScope().effect()
}

fun DisposableEffect(key1: Any?, key2: Any?, effect: DisposableEffectScope.() -> DisposableEffectResult) {
    DisposableEffectScope().effect()
}

/** The compositions whose content is running, innermost last. */
private val running = ArrayDeque<Composition>()

/**
 * A view's composition: runs its content, keeps what it remembers, collects each flow that the
 * content collects once, and runs the content again (on the main thread) when a collected flow
 * gives a new value or a state it read changes.
 */
class Composition(private val recompose: () -> Unit) {
    private val states = HashMap<Flow<*>, MutableState<*>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val main = Handler(Looper.getMainLooper())
    /** What each call site (the class of its lambda, and its count in this run) keeps, with its keys. */
    private val slots = HashMap<Pair<Class<*>, Int>, Pair<List<Any?>, Any?>>()
    private val counts = HashMap<Class<*>, Int>()
    private var invalid = false

    @Suppress("UNCHECKED_CAST")
    internal fun <T> slot(site: Any, keys: List<Any?>, calculation: (T?) -> T): T {
        val at = site.javaClass to counts.merge(site.javaClass, 1, Int::plus)!!
        val kept = slots[at]
        if (kept != null && kept.first == keys) return kept.second as T
        return calculation(kept?.second as T?).also { slots[at] = keys to it }
    }

    internal fun invalidate() {
        if (!invalid) {
            invalid = true
            main.post { invalid = false; recompose() }
        }
    }

    fun compose(content: () -> Unit) {
        counts.clear()
        running.addLast(this)
        try {
            content()
        } finally {
            running.removeLast()
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> collect(flow: Flow<T>, initial: T): State<T> = states.getOrPut(flow) {
        val state = mutableStateOf(initial)
        scope.launch {
            flow.collect { value ->
                if (value != state.value) {
                    state.value = value
                    main.post(recompose)
                }
            }
        }
        state
    } as State<T>
}

fun <T> StateFlow<T>.collectAsState(): State<T> = collectAsState(value)

fun <T : R, R> Flow<T>.collectAsState(initial: R): State<R> =
    running.lastOrNull()?.collect(this, initial) ?: mutableStateOf(initial)

/** A value handed down to the composables called inside a provider. */
open class CompositionLocal<T> internal constructor(private val defaultFactory: () -> T) {
    internal val provided = ArrayDeque<T>()

    val current: T
        get() = if (provided.isEmpty()) defaultFactory() else provided.last()
}

class ProvidableCompositionLocal<T> internal constructor(defaultFactory: () -> T) :
    CompositionLocal<T>(defaultFactory) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

class ProvidedValue<T> internal constructor(
    val compositionLocal: ProvidableCompositionLocal<T>,
    val value: T,
)

fun <T> compositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory)

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    values.forEach { push(it) }
    try {
        content()
    } finally {
        values.forEach { it.compositionLocal.provided.removeLast() }
    }
}

private fun <T> push(value: ProvidedValue<T>) = value.compositionLocal.provided.addLast(value.value)
