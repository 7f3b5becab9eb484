/*
 * Passes a log call to the delegate unchanged only when the condition, given just the level and
 * throwable, returns true; otherwise the call is dropped.
 */
package app.logging.handlers

class FilteredLogHandler(
    private val delegateHandler: LogHandler,
    private val condition: (level: Int, throwable: Throwable?) -> Boolean
) : LogHandler {
    override fun log(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any>, tags: Set<String>, timestamp: Long?) {
        if (condition(level, throwable)) {
            delegateHandler.log(level, message, throwable, attributes, tags, timestamp)
        }
    }
}
