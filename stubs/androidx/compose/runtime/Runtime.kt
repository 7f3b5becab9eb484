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

private class StateHolder<T>(override var value: T) : MutableState<T>

fun <T> mutableStateOf(value: T): MutableState<T> = StateHolder(value)

fun mutableIntStateOf(value: Int): MutableState<Int> = StateHolder(value)

fun <T> derivedStateOf(calculation: () -> T): State<T> = object : State<T> {
    override val value: T get() = calculation()
}

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}

/** Without recomposition there is nothing to keep: each call computes its value afresh. */
inline fun <T> remember(calculation: () -> T): T = calculation()

inline fun <T> remember(key1: Any?, calculation: () -> T): T = calculation()

inline fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T = calculation()

inline fun <T> remember(vararg keys: Any?, calculation: () -> T): T = calculation()

/** Scope in which effects run: the launched block runs at once, up to its first suspension. */
internal val effectScope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    effectScope.launch(block = block)
}

fun LaunchedEffect(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit) {
    effectScope.launch(block = block)
}

fun LaunchedEffect(vararg keys: Any?, block: suspend CoroutineScope.() -> Unit) {
    effectScope.launch(block = block)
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
 * A view's composition: runs its content, collects each flow that the content collects once, and
 * runs the content again (on the main thread) when a collected flow gives a new value.
 */
class Composition(private val recompose: () -> Unit) {
    private val states = HashMap<Flow<*>, MutableState<*>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val main = Handler(Looper.getMainLooper())

    fun compose(content: () -> Unit) {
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
