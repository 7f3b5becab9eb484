/*
 * Accepts every log call and discards it, leaving no output and no state behind.
 */
package app.logging.handlers

class NoOpLogHandler : LogHandler {
    override fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        // Do nothing
    }
}
