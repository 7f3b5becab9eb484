// Stand-in for the Datadog SDK's tracing storage (not served as a jar): it keeps its settings and stores nothing.
package tracingdata

import android.content.Context
import app.logging.handlers.LogHandler
import java.util.concurrent.ExecutorService
import java.util.function.UnaryOperator
import persistence.ComponentFactory
import tracing.TracingEvent

class TracingComponent(
    val consentProvider: () -> Boolean,
    val context: Context,
    val executor: ExecutorService,
    val timeProvider: () -> Long,
    val networkInfoProvider: () -> Boolean,
    val userInfoProvider: () -> Map<String, Any?>,
    val envName: String,
    val logger: LogHandler,
    val eventMapper: UnaryOperator<TracingEvent>
) : ComponentFactory<TracingEvent>
