// Stand-in for the Datadog SDK's log event builder (not served as a jar): only the members this project calls.
package logs

import logmodel.LogEvent

open class LogGenerator {
    open fun buildEntry(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long,
        debugEnabled: Boolean,
        includeStackTrace: Boolean
    ): LogEvent = LogEvent(
        level, message, timestamp, attributes, tags,
        if (includeStackTrace) throwable?.stackTraceToString() else null
    )
}
