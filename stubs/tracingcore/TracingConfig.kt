// Stand-in for the Datadog SDK's tracing internals (not served as a jar): only the members this project calls.
package tracingcore

import app.logging.handlers.LogHandler
import app.logging.handlers.NoOpLogHandler

object TracingConfig {
    private val logger = NoOpLogHandler()

    fun logger(): LogHandler = logger
}
