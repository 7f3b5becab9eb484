package app.logging

/**
 * Logs the storage layer's own failures.
 */
internal interface InternalLogger {
    fun log(message: String, throwable: Throwable?)
}
