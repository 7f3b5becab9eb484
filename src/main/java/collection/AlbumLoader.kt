package collection

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Reads the media store's albums (buckets) off the main thread and hands them over as one cursor
 * row per album, the combined "all" album first, in the columns Album.valueOf reads.
 */
class AlbumLoader {

    interface AlbumLoaderCallbacks {
        fun onFolderCursorLoaded(cursor: Cursor)
        fun onFolderCursorReset()
    }

    /** The row of the album last chosen; the combined album at first. */
    var stateCurrentSelection = 0
    private var resolver: ContentResolver? = null
    private var callbacks: AlbumLoaderCallbacks? = null

    fun onCreate(context: Context, callbacks: AlbumLoaderCallbacks) {
        this.resolver = context.contentResolver
        this.callbacks = callbacks
    }

    fun load() {
        val resolver = resolver ?: return
        LOADER.execute {
            val albums = queryAlbums(resolver)
            MAIN.post { callbacks?.onFolderCursorLoaded(albums) }
        }
    }

    companion object {
        val LOADER: Executor = Executors.newSingleThreadExecutor()
        val MAIN = Handler(Looper.getMainLooper())
        val FILES_URI: Uri = MediaStore.Files.getContentUri("external")
        /** Images and videos only; other files in the store are not offered. */
        const val MEDIA_SELECTION = "media_type=? OR media_type=?"
        val MEDIA_ARGS = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        )
        const val NEWEST_FIRST = "date_modified DESC"

        fun contentUri(id: Long, mimeType: String?): Uri = ContentUris.withAppendedId(
            if (mimeType?.startsWith("video/") == true) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
        )

        fun queryAlbums(resolver: ContentResolver): Cursor {
            val result = MatrixCursor(arrayOf("_id", "bucket_id", "bucket_display_name", "uri", "count"))
            // bucket id -> [cover uri, name, count], in the order of each bucket's newest file.
            val buckets = LinkedHashMap<Long, Array<Any?>>()
            var total = 0L
            var allCover: Uri? = null
            resolver.query(
                FILES_URI, arrayOf("_id", "bucket_id", "bucket_display_name", "mime_type"),
                MEDIA_SELECTION, MEDIA_ARGS, NEWEST_FIRST
            )?.use { c ->
                while (c.moveToNext()) {
                    val cover = contentUri(c.getLong(0), c.getString(3))
                    if (allCover == null) allCover = cover
                    total++
                    val bucket = buckets.getOrPut(c.getLong(1)) { arrayOf(cover, c.getString(2), 0L) }
                    bucket[2] = (bucket[2] as Long) + 1
                }
            }
            result.addRow(arrayOf<Any?>(-1L, Album.ALBUM_ID_ALL, "All", allCover?.toString(), total))
            for ((bucketId, bucket) in buckets) {
                result.addRow(arrayOf(bucketId, bucketId.toString(), bucket[1], bucket[0].toString(), bucket[2]))
            }
            return result
        }
    }
}
