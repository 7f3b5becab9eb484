/*
 * Queries the media store for one album's images and videos on a shared single-thread executor and
 * delivers the cursor on the main thread. A generation counter ensures that only the newest
 * request, made before onDestroy, reaches the callbacks; any other cursor is closed. onCreate must
 * come first, since select does nothing without a resolver.
 */
package collection

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import com.weldatra.advodroid.mediaPicker.internal.entity.Album

/**
 * Reads the files of the chosen album from the media store, newest first, off the main thread. With
 * capture on, the combined album starts with a camera row (id ITEM_ID_CAPTURE).
 */
class AlbumCollection {

    interface AlbumCollectionCallbacks {
        fun onMediaCursorLoaded(cursor: Cursor?)
        fun onMediaCursorReset()
    }

    private var resolver: ContentResolver? = null
    private var callbacks: AlbumCollectionCallbacks? = null
    // Only the last requested album's result is delivered.
    private var generation = 0

    fun onCreate(context: Context, callbacks: AlbumCollectionCallbacks) {
        this.resolver = context.contentResolver
        this.callbacks = callbacks
    }

    fun restoreSelection(album: Album?, capture: Boolean) {
        if (album != null) select(album, capture)
    }

    fun select(album: Album?, capture: Boolean) {
        val resolver = resolver ?: return
        if (album == null) return
        // Each request takes a new generation number; an older request still running will find it
        // stale.
        val request = ++generation
        AlbumLoader.LOADER.execute {
            val media = queryMedia(resolver, album, capture)
            AlbumLoader.MAIN.post {
                // Delivered only if no later select or onDestroy has bumped the generation and
                // callbacks are still set; otherwise the unused cursor is closed here.
                if (request == generation && callbacks != null) callbacks?.onMediaCursorLoaded(media)
                else media.close()
            }
        }
    }

    fun onDestroy() {
        // Bumping the generation makes pending loads close their cursors instead of delivering
        // after the callbacks are gone.
        generation++
        callbacks?.onMediaCursorReset()
        callbacks = null
    }

    companion object {
        const val ITEM_ID_CAPTURE = -1L
        val COLUMNS = arrayOf("_id", "mime_type", "bucket_id", "_size")

        fun queryMedia(resolver: ContentResolver, album: Album, capture: Boolean): Cursor {
            var selection = AlbumLoader.MEDIA_SELECTION
            var args = AlbumLoader.MEDIA_ARGS
            if (!album.isAll) {
                selection = "($selection) AND bucket_id=?"
                // The bucket id becomes a third argument for the third "?", after the image and
                // video media types.
                args = args + album.id
            }
            val media = resolver.query(AlbumLoader.FILES_URI, COLUMNS, selection, args, AlbumLoader.NEWEST_FIRST)
                ?: MatrixCursor(COLUMNS)
            // The camera row is added only to the combined album when capture is on.
            if (!album.isAll || !capture) return media
            // The camera row uses -1 as both id and bucket, an empty mime type and size 0, so it
            // can be told apart from media rows.
            val captureRow = MatrixCursor(COLUMNS).apply { addRow(arrayOf<Any?>(ITEM_ID_CAPTURE, "", ITEM_ID_CAPTURE, 0L)) }
            return MergeCursor(arrayOf(captureRow, media))
        }
    }
}
