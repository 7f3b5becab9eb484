package loaders

import android.content.Context
import factories.ComponentFactory
import java.io.File
import tracing.TracingConfig

/**
 * The component that ConfigurableLoaderFactory builds: the stores it keeps data in, its tracing
 * settings and the client it reports as.
 */
class ConfigurableLoader(
    val cacheStore: MutableMap<String, ByteArray>,
    val context: Context,
    val fileStore: File,
    val tracingConfig: TracingConfig,
    val client: String
) : ComponentFactory<Any>
