package app.storage2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file-system path of a picked file: the path of a file:// URI, the data column that the
 * media store keeps for a content:// URI, else the URI itself as text.
 */
object FilePathResolver {
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == "file") return uri.path ?: uri.toString()
        if (uri.scheme == "content") {
            runCatching {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index)
                        }
                    }
            }
        }
        return uri.toString()
    }
}
