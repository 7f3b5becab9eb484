/*
 * Defines the one log call that the composite, filtering, no-op and sampling handlers all
 * implement.
 */
package app.logging.handlers

interface LogHandler {
    fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long?
    )
}
