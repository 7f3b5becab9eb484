// Stand-in for the monitoring SDK's configurable uploader, under the package these files import (not served as a jar): only the members this project calls; it sends nothing.
package options

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import okhttp3.OkHttpClient
import settings.ConfigUtils
import sinks.TracingSink

class ConfigurableOptions(
    val policy: ConfigUtils.Policy,
    val networkClient: OkHttpClient,
    val dispatcher: ExecutorService,
    val clock: () -> Long,
    val scheduler: ScheduledExecutorService
) : TracingSink
