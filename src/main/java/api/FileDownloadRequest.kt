package api

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.weldatra.advodroid.WeldaTraApplication
import logging.Logger
import network.VolleyQueue
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * The request to download a file
 */
class FileDownloadRequest

/**
 * Creates a new request.
 *
 * @param method       the HTTP method to use
 * @param url          URL to fetch the file at
 * @param destination  Absolute path of the location to save the file
 * @param listener     Listener to receive the File response
 * @param errorListener Error listener, or null to ignore errors
 * @param headers      Headers to send with the request, or null
 */
    (method: Int, url: String?, destination: File,
     listener: Response.Listener<File>,
     errorListener: Response.ErrorListener?,
     headers: HashMap<String, String>?) : Request<File>(method, url, errorListener) {

    private val listener: Response.Listener<File>
    private val targetFile: File
    private var responseHeaders: Map<String, String>? = null
    private var requestHeaders: Map<String, String>? = HashMap()

    override fun getHeaders(): Map<String, String>? {
        return requestHeaders
    }

    override fun parseNetworkError(volleyError: VolleyError): VolleyError {
        val ret: VolleyError = super.parseNetworkError(volleyError)
        return ret
    }

    /**
     * Creates a new request.
     *
     * @param method        the HTTP method to use
     * @param url           URL to fetch the file at
     * @param destination   Absolute path of the location to save the file
     * @param listener      Listener to receive the File response
     * @param errorListener Error listener, or null to ignore errors
     */
    constructor(method: Int, url: String?, destination: File,
                listener: Response.Listener<File>,
                errorListener: Response.ErrorListener?) : this(method, url, destination, listener, errorListener, null)

    init {
        // Downloads go straight to disk, so the response is kept out of the Volley cache.
        setShouldCache(false)
        this.listener = listener
        // Volley copies the headers into its own map, so a request without headers gives an empty
        // map, never null.
        requestHeaders = headers ?: HashMap()
        targetFile = destination

        // ensure folders exist, otherwise, make them
        if (destination.parentFile != null && !destination.parentFile.exists()) {
            destination.parentFile?.mkdirs()
        }
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<File> {
        // Send the InputStream instead of the byte array to the client.
        responseHeaders = response.headers
        // Only a response that carries a stream can be written out here; a plain byte-array
        // response fails the request before any file is opened.
        if (response !is StreamResult) {
            throw IllegalStateException("InputStream not supported for this request")
        }
        var inputStream: InputStream? = null
        var os: FileOutputStream? = null

        try {
            inputStream = response.stream()
            // Opening the stream truncates any existing file at the destination, so a failed
            // download can leave a partial or empty file behind.
            os = FileOutputStream(targetFile)
            val chunk = ByteArray(8192)
            var byteCount: Int
            if (inputStream != null) {
                // Copies in 8 KB chunks until read returns -1, so the whole body is never held in
                // memory at once.
                while (inputStream.read(chunk).also { byteCount = it } != -1) {
                    os.write(chunk, 0, byteCount)
                }
                inputStream.close()
            }
            os?.close()
        } catch (e: Exception) {
            Logger.e("Exception processing input stream: %s", e.message)
            // Any failure while reading or writing becomes a VolleyError for the error listener;
            // the finally block still closes both streams.
            return Response.error(VolleyError("Unable to read inputStream contents"))
        } finally {
            try {
                // The streams may already be closed by the try block; closing them again is
                // harmless, and errors on this second close are ignored.
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Logger.d("Load finished, file size: %s", targetFile.length())
        return Response.success(targetFile, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: File) {
        listener.onResponse(response)
    }

    /**
     * Convenience wrapper to add this request to a RequestQueue.
     */
    fun addToRequestQueue() {
        val volleyQueue = VolleyQueue.getInstance(WeldaTraApplication.getInstance())
        // Waits 10 seconds per attempt and retries once, with no backoff growth because the
        // multiplier is 1.0.
        setRetryPolicy(DefaultRetryPolicy(10000, 1, 1.0f))
        volleyQueue.requestQueue.add(this)
    }
}
