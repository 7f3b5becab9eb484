/*
 * Keeps the assistant's actions in the assistant_actions table, each with program, action name,
 * endpoint and method. Reads come as LiveData that reruns the full query whenever the table
 * changes, or as a Single looking up one program and action. Every row read is built by readAll,
 * which maps columns by name. Writes go through insertRow with one transaction per list, and
 * updates reuse the same INSERT OR REPLACE.
 */
package app.assistant.dao

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.weldatra.advodroid.api.model.assistant.AssistantActions
import io.reactivex.Single

/**
 * The assistant's actions (table `assistant_actions`), one row per key; saving a row with a key
 * already stored replaces it.
 */
class AssistantActionDaoImpl(private val database: RoomDatabase) : AssistantActionRepository() {

    /**
     * Passing false means the query does not run inside a transaction; Room reruns it each time
     * the table is invalidated while the LiveData is observed.
     */
    override fun getLiveActions(): LiveData<List<AssistantActions>> =
        database.invalidationTracker.createLiveData(arrayOf(TABLE), false) {
            readAll(RoomSQLiteQuery.acquire("SELECT * FROM `assistant_actions`", 0))
        }

    override fun getAction(programId: String?, action: String?): Single<AssistantActions> = Single.fromCallable {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `assistant_actions` WHERE `programId` = ? AND `action` = ?", 2)
        bind(query, 1, programId)
        bind(query, 2, action)
        // Only the first matching row is kept. With no match, or with a null program or action
        // (NULL never matches), the Single fails with EmptyResultSetException.
        readAll(query).firstOrNull() ?: throw EmptyResultSetException("No action $action in program $programId")
    }

    override fun clearActions(programId: String?) {
        database.d()
        val statement = database.compileStatement("DELETE FROM `assistant_actions` WHERE `programId` = ?")
        if (programId == null) statement.bindNull(1) else statement.bindString(1, programId)
        // A null program id deletes nothing, since NULL never matches.
        database.runInTransaction(Runnable { statement.executeUpdateDelete() })
    }

    /** A row without a key is not stored (-1). */
    override fun insertRow(obj: AssistantActions): Long {
        val key = obj.primaryKey ?: return -1
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `assistant_actions` (`_id`,`programId`,`action`,`endpoint`,`method`) VALUES (?,?,?,?,?)"
        )
        statement.bindString(1, key)
        // Columns 2 to 5 follow the list's order: program, action, endpoint, method; a null value
        // binds SQL NULL.
        listOf(obj.programId, obj.action, obj.endpoint, obj.method).forEachIndexed { i, value ->
            if (value == null) statement.bindNull(i + 2) else statement.bindString(i + 2, value)
        }
        return statement.executeInsert()
    }

    override fun insertVarargs(vararg obj: AssistantActions) = insertAll(obj.asList())

    override suspend fun insertArraySuspend(obj: Array<AssistantActions>) = insertListSuspend(obj.asList())

    override fun updateVarargs(vararg obj: AssistantActions) = insertAll(obj.asList())

    override suspend fun updateArraySuspend(obj: Array<AssistantActions>) = insertListSuspend(obj.asList())

    override suspend fun insertListSuspend(obj: List<AssistantActions>) =
        CoroutinesRoom.execute(database, false) { insertAll(obj) }

    override fun insertAll(obj: List<AssistantActions>) {
        database.runInTransaction { obj.forEach { insertRow(it) } }
    }

    override fun updateAll(obj: List<AssistantActions>) = insertAll(obj)

    private fun readAll(query: RoomSQLiteQuery): List<AssistantActions> =
        database.query(query, null).use { cursor ->
            val rows = ArrayList<AssistantActions>()
            // An empty result gives an empty list, not null.
            while (cursor.moveToNext()) {
                rows.add(AssistantActions().apply {
                    primaryKey = cursor.text("_id")
                    programId = cursor.text("programId")
                    action = cursor.text("action")
                    endpoint = cursor.text("endpoint")
                    method = cursor.text("method")
                })
            }
            rows
        }

    private companion object {
        const val TABLE = "assistant_actions"

        fun bind(query: RoomSQLiteQuery, index: Int, value: String?) {
            if (value == null) query.bindNull(index) else query.bindString(index, value)
        }

        /**
         * Throws when the column is missing from the result; a NULL column reads as null.
         */
        fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
    }
}
