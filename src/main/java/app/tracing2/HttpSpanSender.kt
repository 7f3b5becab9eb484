/*
 * Sets up a DataUploader for spans: the URL is built from the endpoint for the SPANS track type.
 * Bodies are sent as text/plain;charset=UTF-8, with the default TracingConfig.
 */
package app.tracing2

import okhttp3.Call
import tracing.TracingConfig
import upload.DataUploader

open class HttpSpanSender(
    endpoint: String,
    clientToken: String,
    source: String,
    sdkVersion: String,
    callFactory: Call.Factory
) : DataUploader(DataUploader.Companion.buildUrl(endpoint, DataUploader.TrackType.SPANS),
        clientToken,
        source,
        sdkVersion,
        callFactory,
        "text/plain;charset=UTF-8",
        TracingConfig.getDefault()
    )
