/*
 * Forwards each log call to every wrapped handler in order; a throwing handler stops the rest.
 */
package app.logging.handlers

class CompositeLogHandler(
    private vararg val handlers: LogHandler
) : LogHandler {
    override fun log(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any>, tags: Set<String>, timestamp: Long?) {
        handlers.forEach { it.log(level, message, throwable, attributes, tags, timestamp) }
    }
}
