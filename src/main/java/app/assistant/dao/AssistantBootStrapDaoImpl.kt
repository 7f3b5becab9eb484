/*
 * Stores the assistant's start-up items in the assistant_bootstrap table. Each item is turned into
 * JSON on write and parsed back into an AssistantBootStrapItem on read. Writes go through
 * insertRow, with lists wrapped in one transaction and updates reusing INSERT OR REPLACE. Reads
 * come as LiveData over the whole table or as a Single over one program's rows, and readAll builds
 * the rows for both.
 */
package app.assistant.dao

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem
import entities.AssistantBootstrapRow
import io.reactivex.Single
import json.JsonUtils

/**
 * The assistant's start-up list (table `assistant_bootstrap`): each row's type, program, place in
 * the list and the item itself as its JSON; saving a row with a key already stored replaces it.
 */
class AssistantBootStrapDaoImpl(private val database: RoomDatabase) : AssistantBootStrapRepository() {

    override fun getLiveBootStrap(): LiveData<List<AssistantBootstrapRow>> =
        database.invalidationTracker.createLiveData(arrayOf("assistant_bootstrap"), false) {
            // There is no ORDER BY here, so rows come in whatever order SQLite returns; only the
            // per-program read sorts.
            readAll(RoomSQLiteQuery.acquire("SELECT * FROM `assistant_bootstrap`", 0))
        }

    override fun getBootStrapSingle(programId: String?): Single<List<AssistantBootstrapRow>> = Single.fromCallable {
        // Sorted by the stored order value, ascending. A null program id binds NULL, matches no
        // row and gives an empty list.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `assistant_bootstrap` WHERE `programId` = ? ORDER BY `order`", 1)
        if (programId == null) query.bindNull(1) else query.bindString(1, programId)
        readAll(query)
    }

    override fun clearBootStrap(programId: String) {
        database.d()
        val statement = database.compileStatement("DELETE FROM `assistant_bootstrap` WHERE `programId` = ?")
        statement.bindString(1, programId)
        // Only the given program's rows are removed; other programs' start-up items stay.
        database.runInTransaction(Runnable { statement.executeUpdateDelete() })
    }

    override fun insertRow(obj: AssistantBootstrapRow): Long {
        database.d()
        val statement = database.compileStatement(
            "INSERT OR REPLACE INTO `assistant_bootstrap` (`_id`,`bootstrapType`,`bootstrapData`,`order`,`programId`) VALUES (?,?,?,?,?)"
        )
        statement.bindString(1, obj.primaryKey)
        statement.bindString(2, obj.bootstrapType)
        // The item is stored as JSON text; readAll parses it back with the same JsonUtils.
        statement.bindString(3, JsonUtils.toJson(obj.bootstrapData))
        // The order is stored as an integer so the per-program read can sort on it numerically.
        statement.bindLong(4, obj.order.toLong())
        val programId = obj.programId
        if (programId == null) statement.bindNull(5) else statement.bindString(5, programId)
        return statement.executeInsert()
    }

    override fun insertVarargs(vararg obj: AssistantBootstrapRow) = insertAll(obj.asList())

    override suspend fun insertArraySuspend(obj: Array<AssistantBootstrapRow>) = insertListSuspend(obj.asList())

    override fun updateVarargs(vararg obj: AssistantBootstrapRow) = insertAll(obj.asList())

    override suspend fun updateArraySuspend(obj: Array<AssistantBootstrapRow>) = insertListSuspend(obj.asList())

    /**
     * Hands insertAll to Room's coroutine runner with no outer transaction; insertAll opens one
     * itself.
     */
    override suspend fun insertListSuspend(obj: List<AssistantBootstrapRow>) =
        CoroutinesRoom.execute(database, false) { insertAll(obj) }

    override fun insertAll(obj: List<AssistantBootstrapRow>) {
        database.runInTransaction { obj.forEach { insertRow(it) } }
    }

    override fun updateAll(obj: List<AssistantBootstrapRow>) = insertAll(obj)

    private fun readAll(query: RoomSQLiteQuery): List<AssistantBootstrapRow> =
        database.query(query, null).use { cursor ->
            val rows = ArrayList<AssistantBootstrapRow>()
            // Column indexes are looked up once before the loop and reused for every row.
            val key = cursor.getColumnIndexOrThrow("_id")
            val type = cursor.getColumnIndexOrThrow("bootstrapType")
            val data = cursor.getColumnIndexOrThrow("bootstrapData")
            val order = cursor.getColumnIndexOrThrow("order")
            val program = cursor.getColumnIndexOrThrow("programId")
            while (cursor.moveToNext()) {
                val row = AssistantBootstrapRow(
                    cursor.getString(type),
                    JsonUtils.fromJson(cursor.getString(data), AssistantBootStrapItem::class.java),
                    cursor.getInt(order),
                    if (cursor.isNull(program)) null else cursor.getString(program)
                )
                // The key is not a constructor argument, so it is set after the row is built.
                row.primaryKey = cursor.getString(key)
                rows.add(row)
            }
            rows
        }
}
