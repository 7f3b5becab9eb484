package app.media

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.AssetFileReader
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream
import java.util.concurrent.Executors
import app.logging.Logger
import app.messaging.MessageHandler
import app.text.TextUtil
import app.util.QueryParamUtil

class FileDownloader(context: Context, messageHandler: MessageHandler, message: String?, useExternalStorage: Boolean,
                     private val contentType: ContentType)
    : ProgressLoader<File?>(context, message) {

    var listener: UriListener? = null
    /**
     * Starts as true but is overwritten in init with the constructor argument; it selects both the
     * save folder and what onResult does.
     */
    var useExternalStorage = true
    private var fileExtension: String? = null

    init {
        this.useExternalStorage = useExternalStorage
    }

    override fun onResult(file: File?) {
        if (file != null) {
            // The file is scanned first. For external storage, the Uri returned by the scan opens
            // in an ACTION_VIEW activity; otherwise the listener gets a plain file Uri. A null
            // file gives the listener null.
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null) { path, uri ->
                if (useExternalStorage) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    context.startActivity(intent)
                } else {
                    listener?.onUriSelected(Uri.fromFile(file))
                }
            }
        } else {
            listener?.onUriSelected(null)
        }
    }

    override fun load(vararg links: String) {
        // Only the first link is used. The stream is opened and saved on a new single-thread
        // executor because openUrlStream makes a blocking network call, and the result is posted
        // to the main looper because complete touches views and dialogs.
        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        executor.execute {
            val inputStream: InputStream? = openStream(links[0])
            if (inputStream != null) {
                val storagePath = getStoragePath(context, useExternalStorage)
                if(TextUtil.isEmpty(fileExtension)) {
                    fileExtension = contentType.extension
                }
                val downloadedFile = AssetFileReader.saveToFile(inputStream, storagePath, fileExtension)
                handler.post {
                    complete(downloadedFile)
                }
            } else {
                handler.post {
                    complete(null)
                }
            }
        }
    }

    private fun getStoragePath(context: Context, useExternalStorage: Boolean): String {
        // External saves go to an SCNow folder under the external storage root.
        return if (useExternalStorage) "${Environment.getExternalStorageDirectory()}/SCNow"
        else AssetFileReader.getStorageDirectory(context).absolutePath
    }

    fun openStream(inputString: String): InputStream? {
        return if (inputString.startsWith("content://")) {
            openContentStream(inputString)
        } else {
            openUrlStream(inputString)
        }
    }

    /**
     * Makes a blocking OkHttp call. A non-2xx status is logged and gives null, and so does any
     * exception, so callers only need a null check.
     */
    fun openUrlStream(url: String): InputStream? {
        var stream: InputStream? = null
        try {
            val okHttpClient = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = okHttpClient.newCall(request).execute()
            if (response.isSuccessful) {
                stream = response.body?.byteStream()
            } else {
                Logger.logError("Error downloading file. Status code: ${response.code}, URL: $url")
            }
        } catch (e: Exception) {
            Logger.logException(e, "Error downloading file from url: %s", url)
            QueryParamUtil.handle(null)
        }
        return stream
    }

    fun openContentStream(inputUri: String?): InputStream? {
        var stream: InputStream? = null
        if (inputUri != null) {
            val uri = Uri.parse(inputUri)
            try {
                val cr: ContentResolver = context.contentResolver
                val mimeType: String? = cr.getType(uri)
                // Only URIs whose MIME type starts with the content type's label are opened, e.g.
                // "video/mp4" is rejected when the label is "image"; an unknown type also gives
                // null and leaves fileExtension unchanged.
                if(mimeType != null && mimeType.startsWith(contentType.label)) {
                    // The MIME subtype becomes the file extension, e.g. "image/png" -> ".png"
                    fileExtension = String.format(".%s", mimeType.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
                    stream = cr.openInputStream(uri)
                }
            } catch (e: Exception) {
                Logger.logException(e, "Error downloading content from URI: %s", inputUri)
            }
        }
        return stream
    }
}
