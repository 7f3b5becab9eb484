// Stand-in for the Datadog SDK's log event model (not served as a jar): only the members this project calls.
package logmodel

data class LogEvent(
    val level: Int,
    val message: String,
    val timestamp: Long,
    val attributes: Map<String, Any>,
    val tags: Set<String>,
    val stackTrace: String?
)
