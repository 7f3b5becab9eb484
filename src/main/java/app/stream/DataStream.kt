package app.stream

import kotlinx.coroutines.flow.Flow

/**
 * A stream of values read from the local store: each change of the stored rows emits the rows
 * again. It is a Flow, so Kotlin callers map and collect it as one.
 */
class DataStream<T>(source: Flow<T>) : Flow<T> by source
