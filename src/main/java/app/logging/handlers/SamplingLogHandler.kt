/*
 * Builds log events through the generator and writes only those the sampler accepts, while every
 * call at level 6 or above also goes to the global monitor whether it was sampled or not. A null
 * timestamp is replaced by the current clock before building, and the debug and stack-trace flags
 * fixed at construction are passed to the generator with each event.
 */
package app.logging.handlers

import logmodel.LogEvent
import logs.LogGenerator
import monitor.ErrorSource
import monitor.GlobalMonitor
import persistence.DataWriter
import sampling.Sampler

class SamplingLogHandler(
    private val logGenerator: LogGenerator,
    private val writer: DataWriter<LogEvent>,
    private val debugEnabled: Boolean,
    private val includeStackTrace: Boolean,
    private val sampler: Sampler
) : LogHandler {

    override fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        val currentTimestamp = timestamp ?: System.currentTimeMillis()
        // sample() is asked once per call; when it returns false nothing is built or written, but
        // the monitor check below still runs.
        if (sampler.sample()) {
            val event = buildEvent(level, message, throwable, attributes, tags, currentTimestamp)
            writer.write(event)
        }
        // Error level (6) and above is also reported to the global monitor
        if (level >= 6) {
            GlobalMonitor.get().addError(message, ErrorSource.LOGGER, throwable, attributes)
        }
    }

    fun buildEvent(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any>,
        tags: Set<String>,
        timestamp: Long
    ): LogEvent = logGenerator.buildEntry(
        level = level,
        message = message,
        throwable = throwable,
        attributes = attributes,
        tags = tags,
        timestamp = timestamp,
        debugEnabled = debugEnabled,
        includeStackTrace = includeStackTrace
    )
}
