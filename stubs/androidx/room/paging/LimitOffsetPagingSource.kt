// Stand-in for AndroidX Room's paging support (not served as a jar): only the members this project calls.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Pages a query's rows by offset with LIMIT and OFFSET; a write to its tables invalidates it. */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {
    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        db.invalidationTracker.addObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        try {
            val offset = params.key ?: 0
            val count = db.query(copyWith("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", 0), null).use {
                if (it.moveToFirst()) it.getInt(0) else 0
            }
            val page = copyWith("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", 2)
            page.bindLong(sourceQuery.argCount + 1, params.loadSize.toLong())
            page.bindLong(sourceQuery.argCount + 2, offset.toLong())
            val rows = db.query(page, null).use { convertRows(it) }
            val next = offset + rows.size
            // Every load, a prepend too, reads rows forward from its key in this stub, while
            // Room's source reads the rows before the key for a prepend.
            LoadResult.Page(rows, if (offset > 0) maxOf(0, offset - params.loadSize) else null, if (next < count) next else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Null here, so refreshes restart at offset 0; Room derives it from the anchor position.
     */
    override fun getRefreshKey(state: PagingState<Int, Value>): Int? = null

    private fun copyWith(sql: String, extraArgs: Int): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extraArgs)
        for (i in 0 until sourceQuery.argCount) {
            when (val arg = sourceQuery.getArg(i)) {
                null -> query.bindNull(i + 1)
                is Long -> query.bindLong(i + 1, arg)
                is Double -> query.bindDouble(i + 1, arg)
                is ByteArray -> query.bindBlob(i + 1, arg)
                else -> query.bindString(i + 1, arg.toString())
            }
        }
        return query
    }
}
