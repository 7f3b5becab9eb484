// Stand-in for the Datadog SDK's batch uploader (not served as a jar): it keeps its settings and sends nothing.
package upload

import okhttp3.Call
import tracing.TracingConfig

open class DataUploader(
    val url: String,
    val clientToken: String,
    val source: String,
    val sdkVersion: String,
    val callFactory: Call.Factory,
    val contentType: String,
    val config: TracingConfig
) : TracingSink {
    enum class TrackType(val path: String) {
        SPANS("spans")
    }

    companion object {
        fun buildUrl(endpoint: String, trackType: TrackType): String = "$endpoint/${trackType.path}"
    }
}
