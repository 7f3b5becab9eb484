package adapter

import android.content.Context
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.TextView
import com.weldatra.advodroid.mediaPicker.internal.entity.Album

/** The album list of the media picker: one row per album, its name and its number of files. */
class FolderAdapter(context: Context, cursor: Cursor?, autoRequery: Boolean) :
    CursorAdapter(context, cursor, autoRequery) {

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply { setPadding(padding, padding, padding, padding) }
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val album = Album.valueOf(cursor)
        (view as TextView).text = "${album.displayName} (${album.count})"
    }
}
